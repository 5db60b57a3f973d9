/*
 * Unique item returning fixed values: name "Excalibur", getTitle 80, getDescription2 "0.2" and
 * sprite name "0095_One_Handed_Sworld_512", with getSprite giving the flavor sentence. The
 * constructor supplies a WrathOfTheKingRelic to BaseItem.
 */
package app.items;

import game.Rarity;

public strictfp class Excalibur extends BaseItem {
   @Override
   public String getName() {
      return "Excalibur";
   }

   @Override
   public String getDescription2() {
      return "0.2";
   }

   @Override
   public String getSprite() {
      return "King Arthur's legendary sword. It slices through iron as though it were wood.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Unique;
   }

   @Override
   public int getTitle() {
      return 80;
   }

   @Override
   public String getSpriteName() {
      return "0095_One_Handed_Sworld_512";
   }

   public Excalibur() {
      super(new WrathOfTheKingRelic());
   }
}
