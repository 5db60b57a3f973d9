/*
 * Legendary item of faction "frostbyte" with getTitle 77 and getDescription2 "1.1". isDead returns
 * true for game versions below 21: true at 20, false at 21. Its constructor gives BaseItem a
 * FocusStackRelic and a SpectralLordSet.
 */
package app.items;

import game.GameContext;
import game.Rarity;

public strictfp class SpectralDaggers extends BaseItem {
   @Override
   public String getName() {
      return "Spectral Daggers";
   }

   @Override
   public String getDescription2() {
      return "1.1";
   }

   @Override
   public String getSprite() {
      return "A pair of daggers from the void.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Legendary;
   }

   @Override
   public boolean isDead() {
      return GameContext.get().version < 21;
   }

   @Override
   public String getFaction() {
      return "frostbyte";
   }

   @Override
   public String getSpriteName() {
      return "daggers_512";
   }

   @Override
   public int getTitle() {
      return 77;
   }

   public SpectralDaggers() {
      super(new FocusStackRelic(), new SpectralLordSet());
   }
}
