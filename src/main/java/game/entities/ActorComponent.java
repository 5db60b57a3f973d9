/*
 * Actor data component. A new instance has range 30 and rarity Difficulty.Normal, other fields
 * keep Java defaults, and isValid always returns true.
 */
package game.entities;

import java.util.UUID;

import game.Difficulty;
import app.maps.Location;

public strictfp class ActorComponent extends Component {
   public int spawnCount;
   public Location location;
   public long timestamp;
   public boolean hidden;
   public int range = 30;
   public Difficulty rarity;
   public UUID uuid;

   public ActorComponent() {
      this.rarity = Difficulty.Normal;
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
