/*
 * Holds only constant getters: the shared prophecy sprite key, a numeric title, the name, a short
 * string, the effect text about the four branches, and Legendary rarity.
 */
package app.items;

import game.Rarity;

/**
 * Prophecy of Ragnarok.
 */
public strictfp class RagNarRogProphecy extends BaseItem {
   @Override
   public String getSpriteName() {
      return "prophecy_512";
   }

   @Override
   public int getTitle() {
      return 90;
   }

   @Override
   public String getName() {
      return "Prophecy of Ragnarok";
   }

   @Override
   public String getDescription2() {
      return "2.5";
   }

   @Override
   public String getSprite() {
      return "When the four gods carry the branches of Yggdrasil, the challenger falls.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Legendary;
   }
}
