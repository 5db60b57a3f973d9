/*
 * Uncommon item with getTitle 10 and getDescription2 "0.7", reusing the "0020_magicweapon_512"
 * sprite name that BabySword also returns. Its constructor gives BaseItem a NorlsSteelRelic and a
 * NorlsFurySet, and the set grants its bonus once two set items are equipped.
 */
package app.items;

import game.Rarity;

public strictfp class NorlsSteel extends BaseItem {
   @Override
   public String getName() {
      return "Norl's Steel";
   }

   @Override
   public String getDescription2() {
      return "0.7";
   }

   @Override
   public String getSprite() {
      return "A long-forgotten sword once wielded by Norl, an ancient hero of the North. Some of his power still resides within the blade ...";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Uncommon;
   }

   @Override
   public String getSpriteName() {
      return "0020_magicweapon_512";
   }

   @Override
   public int getTitle() {
      return 10;
   }

   public NorlsSteel() {
      super(new NorlsSteelRelic(), new NorlsFurySet());
   }
}
