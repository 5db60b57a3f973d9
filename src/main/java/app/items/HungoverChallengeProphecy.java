/*
 * Holds no behaviour of its own: it overrides only constant getters returning a shared prophecy
 * sprite key, a numeric title, the name, a short string, effect text and Rare rarity.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of the Hungover Challenger.
 */
public strictfp class HungoverChallengeProphecy extends BaseItem {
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
      return "Prophecy of the Hungover Challenger";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "Challengers are visible and start with half their health.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
