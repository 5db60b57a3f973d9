/*
 * This Common item's only effect is a ChopTrait, a SplatterTrait built with 0.20 and 0. Every
 * other override returns a fixed display value.
 */
package app.items;

import game.Rarity;

public class WoodAxe extends BaseItem {

  public WoodAxe() {
    super(new ChopTrait());
  }
  
  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 11; }

  @Override public String getName() { return "Wood Axe"; }

  @Override public String getDescription2() { return "0.2"; }

  @Override public String getSprite() { return "You can cut anything with it. Wood, steaks, creeps ..." ; }
  @Override public String getSpriteName() { return "wood_axe"; }
  
  @Override public Rarity getRarity() { return Rarity.Common; }
}
