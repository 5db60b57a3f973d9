/*
 * Consists only of constant getters that return the shared prophecy sprite key, a numeric title,
 * the name, a short string, the wave effect text and Rare rarity.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of the One.
 */
public strictfp class MassToBossProphecy extends BaseItem {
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
      return "Prophecy of the One";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "The next mass wave comes as a boss wave.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
