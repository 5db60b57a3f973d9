/*
 * Describes the Prophecy of Card Dust card: the shared prophecy sprite, title value 20 and Rare
 * rarity, plus its own name and tooltip. It declares no effect.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of Card Dust.
 */
public strictfp class CardDustProphecy extends BaseItem {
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
      return "Prophecy of Card Dust";
   }

   @Override
   public String getDescription2() {
      return "2.3";
   }

   @Override
   public String getSprite() {
      return "The next card dust you earn will be crit dust.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
