/*
 * This Common item passes a single KnockKnock effect to BaseItem. The title number 1, name,
 * description string, sprite text, sprite name and rarity are all fixed values returned by the
 * overrides.
 */
package app.items;

import game.Rarity;

public class WoodenStaff extends BaseItem {

  public WoodenStaff() {
    super(new KnockKnock()) ;
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 1; }

  @Override public String getName() { return "Wooden Staff"; }

  @Override public String getDescription2() { return "0.2"; }

  @Override public String getSprite() { return "Generations of shepherds have used this staff to teach their sheep to knock it off." ; }
  @Override public String getSpriteName() { return "0101_Wooden_staff_512"; }
  
  
  @Override public Rarity getRarity() { return Rarity.Common; }
}
