/*
 * Describes the Prophecy of the Many card with the shared prophecy sprite, title value 20, the
 * text 2.3 from getDescription2 and Rare rarity; it declares no effects of its own.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of the Many.
 */
public strictfp class BossToMassProphecy extends BaseItem {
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
      return "Prophecy of the Many";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "The next boss wave comes as a mass wave.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
