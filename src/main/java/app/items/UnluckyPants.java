/*
 * This Legendary item's only effect is an UnluckyPantsEffect passed to BaseItem. Every other
 * override returns a fixed display value: the name, sprite text, sprite name, title number and
 * description string.
 */
package app.items;

import game.Rarity;

public class UnluckyPants extends BaseItem {

  public UnluckyPants() {
    super(new UnluckyPantsEffect());
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 51; }

  @Override public String getName() { return "Unlucky Pants"; }

  @Override public String getDescription2() { return "1.1"; }

  @Override public String getSprite() { return "Chances to get laid are extremely low with these pants on." ; }
  @Override public String getSpriteName() { return "iron_pants_512"; }
  
  
  @Override public Rarity getRarity() { return Rarity.Legendary; }
}
