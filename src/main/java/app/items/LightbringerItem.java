/*
 * Consists only of constant getters: a sprite key, a numeric title, the name, a short string, two
 * lines of effect text joined by a newline, and Legendary rarity; no behaviour is defined here.
 */
package app.items;

import game.Rarity;

/**
 * Lightbringer.
 */
public strictfp class LightbringerItem extends BaseItem {
   @Override
   public String getSpriteName() {
      return "lightbringer_512";
   }

   @Override
   public int getTitle() {
      return 85;
   }

   @Override
   public String getName() {
      return "Lightbringer";
   }

   @Override
   public String getDescription2() {
      return "2.2";
   }

   @Override
   public String getSprite() {
      return "The legendary sword of Lucifer.\n" + "Equipped on Lucifer, it calls Lucifer the Fallen to the board.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Legendary;
   }
}
