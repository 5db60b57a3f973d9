/*
 * Describes the Bowling Ball card: sprite name, title value 10, name, the short tooltip text and
 * Uncommon rarity, with no effects declared in the class.
 */
package app.items;

import game.Rarity;

/**
 * Bowling Ball.
 */
public strictfp class BowlingBallItem extends BaseItem {
   @Override
   public String getSpriteName() {
      return "bowling_ball_512";
   }

   @Override
   public int getTitle() {
      return 10;
   }

   @Override
   public String getName() {
      return "Bowling Ball";
   }

   @Override
   public String getDescription2() {
      return "1.6";
   }

   @Override
   public String getSprite() {
      return "Strike!";
   }

   @Override
   public Rarity getRarity() {
      return Rarity.Uncommon;
   }
}
