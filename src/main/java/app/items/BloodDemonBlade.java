/*
 * Describes the Blood Demon Blade card: sprite name, title value 35, name, tooltip text and Rare
 * rarity. It declares no constructor and no effects of its own.
 */
package app.items;

import game.Rarity;

/**
 * Blood Demon Blade.
 */
public strictfp class BloodDemonBlade extends BaseItem {
   @Override
   public String getSpriteName() {
      return "0022_bloodyweapon_512";
   }

   @Override
   public int getTitle() {
      return 35;
   }

   @Override
   public String getName() {
      return "Blood Demon Blade";
   }

   @Override
   public String getDescription2() {
      return "1.0";
   }

   @Override
   public String getSprite() {
      return "While you carry it, no Blood Demon answers your call.";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Rare;
   }
}
