/*
 * Made entirely of constant getters: a sprite key, a numeric title, the name, a short string, a
 * line of flavor text and Rare rarity, with no behaviour.
 */
package app.items;

import game.Rarity;

/**
 * Snow Globe.
 */
public strictfp class SnowGlobeItem extends BaseItem {
   @Override
   public String getSpriteName() {
      return "snowglobe_512";
   }

   @Override
   public int getTitle() {
      return 30;
   }

   @Override
   public String getName() {
      return "Snow Globe";
   }

   @Override
   public String getDescription2() {
      return "1.2";
   }

   @Override
   public String getSprite() {
      return "A little winter world in a glass.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
