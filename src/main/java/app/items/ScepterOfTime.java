/*
 * Returns only constant values through its getters: a sprite key, a numeric title, the name, a
 * short string, flavor text and Unique rarity; it has no behaviour of its own.
 */
package app.items;

import game.Rarity;

/**
 * Scepter of Time.
 */
public strictfp class ScepterOfTime extends BaseItem {
   @Override
   public String getSpriteName() {
      return "scepter_512";
   }

   @Override
   public int getTitle() {
      return 60;
   }

   @Override
   public String getName() {
      return "Scepter of Time";
   }

   @Override
   public String getDescription2() {
      return "2.4";
   }

   @Override
   public String getSprite() {
      return "Taken from the Time Lord.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Unique;
   }
}
