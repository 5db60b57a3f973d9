/*
 * Unique item tagged with faction "quietfox", getTitle 99 and getDescription2 "0.8". Its
 * constructor passes two effects to BaseItem, a LuckRelic and a WitheredSet.
 */
package app.items;

import game.Rarity;

public strictfp class MummyBandages extends BaseItem {
   @Override
   public String getName() {
      return "Mummy Bandages";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Unique;
   }

   @Override
   public String getDescription2() {
      return "0.8";
   }

   @Override
   public String getFaction() {
      return "quietfox";
   }

   @Override
   public String getSprite() {
      return "These bandages wrap too tightly.";
   }

   @Override
   public int getTitle() {
      return 99;
   }

   @Override
   public String getSpriteName() {
      return "withered_bandages_512";
   }

   public MummyBandages() {
      super(new LuckRelic(), new WitheredSet());
   }
}
