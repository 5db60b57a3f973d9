package game.particles;

import b0.o_2;
import b0.q_2;

import p.b_2;

/**
 * Minimum count defaults to 0 and maximum to 4.
 */
public abstract class ParticleSettings extends b_2 {
   public int minParticleCount;
   public int maxParticleCount = 4;

   public ParticleSettings() {
   }

   @Override
   public void r(o_2 serializer) {
      // Keys here must match the keys read back in x.
      serializer.K("minParticleCount", this.minParticleCount);
      serializer.K("maxParticleCount", this.maxParticleCount);
   }

   @Override
   public void x(o_2 serializer, q_2 data) {
      this.minParticleCount = serializer.p("minParticleCount", Integer.TYPE, data);
      this.maxParticleCount = serializer.p("maxParticleCount", Integer.TYPE, data);
   }
}
