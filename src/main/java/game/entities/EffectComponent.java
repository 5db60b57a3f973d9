/*
 * Holds damage bounds, an AchievementId effect and a cooldown; isValid returns true whatever they
 * hold.
 */
package game.entities;

import app.items.AchievementId;

public strictfp class EffectComponent extends Component {
   public int minDamage;
   public int maxDamage;
   public AchievementId effect;
   public int cooldown;

   public EffectComponent() {
   }

   @Override
   public boolean isValid() {
      return true;
   }
}
