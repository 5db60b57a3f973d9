/*
 * Particle controller component that holds a minimum and a maximum particle count and saves both
 * through libGDX Json under fixed keys.
 */
package game.particles;

import com.badlogic.gdx.graphics.g3d.particles.ParticleControllerComponent;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public abstract class ParticleSettings extends ParticleControllerComponent {
   public int minParticleCount;
   /**
    * New instances span 0 to 4 particles until read replaces both values.
    */
   public int maxParticleCount = 4;

   public ParticleSettings() {
   }

   @Override
   public void write(Json serializer) {
      // Keys here must match the keys read back in read.
      serializer.writeValue("minParticleCount", this.minParticleCount);
      serializer.writeValue("maxParticleCount", this.maxParticleCount);
   }

   @Override
   public void read(Json serializer, JsonValue data) {
      // Integer.TYPE reads each value as a primitive int.
      this.minParticleCount = serializer.readValue("minParticleCount", Integer.TYPE, data);
      this.maxParticleCount = serializer.readValue("maxParticleCount", Integer.TYPE, data);
   }
}
