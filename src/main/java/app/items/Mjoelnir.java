/*
 * Extends BoundItem and gives it a new LightningStrike at construction, so each hammer carries its
 * own strike instance; the remaining overrides return a fixed sprite key, title number, name, text
 * and Legendary rarity.
 */
package app.items;

import game.Rarity;

/**
 * Mjoelnir.
 */
public strictfp class Mjoelnir extends BoundItem {
   public Mjoelnir() {
      super(new LightningStrike());
   }

   @Override
   public String getSpriteName() {
      return "hammer_512";
   }

   @Override
   public int getTitle() {
      return 95;
   }

   @Override
   public String getName() {
      return "Mjoelnir";
   }

   @Override
   public String getDescription2() {
      return "2.5";
   }

   @Override
   public String getSprite() {
      return "The hammer of Thor.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Legendary;
   }
}
