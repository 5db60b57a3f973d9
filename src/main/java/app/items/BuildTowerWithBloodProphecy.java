/*
 * Describes the Prophecy of Blood card, which shares its sprite, title value 20, getDescription2
 * text and Rare rarity with the other prophecy cards; only its name and tooltip text differ.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of Blood.
 */
public strictfp class BuildTowerWithBloodProphecy extends BaseItem {
   @Override
   public String getSpriteName() {
      return "prophecy_512";
   }

   @Override
   public int getTitle() {
      return 20;
   }

   @Override
   public String getName() {
      return "Prophecy of Blood";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "Your next tower is built without experience, for some of your health.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
