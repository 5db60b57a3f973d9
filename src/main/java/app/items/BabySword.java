/*
 * Common item whose overrides return fixed values: name "Baby Sword", getTitle 1, getDescription2
 * "0.2", and a flavor sentence from getSprite. Its constructor hands one EnGardeBonus to BaseItem.
 */
package app.items;

import game.Rarity;

public strictfp class BabySword extends BaseItem {
   @Override
   public String getSpriteName() {
      return "0020_magicweapon_512";
   }

   @Override
   public int getTitle() {
      return 1;
   }

   @Override
   public String getName() {
      return "Baby Sword";
   }

   @Override
   public String getDescription2() {
      return "0.2";
   }

   @Override
   public String getSprite() {
      return "It's not the largest sword, but size doesn't matter, right?";
   }

   public BabySword() {
      super(new EnGardeBonus());
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Common;
   }
}
