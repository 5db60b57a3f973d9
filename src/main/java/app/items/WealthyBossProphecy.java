/*
 * Made only of constant getters: the shared prophecy sprite key, a numeric title, the name, a
 * short string, text about bosses and coins, and Rare rarity.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of the Wealthy Boss.
 */
public strictfp class WealthyBossProphecy extends BaseItem {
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
      return "Prophecy of the Wealthy Boss";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "Bosses are slower to recover and drop no coins.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
