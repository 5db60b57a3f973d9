package app.items;

import game.ability.ItemChanceUpgrade;

public class TreasureHunterTrait extends ItemChanceUpgrade {

  /**
   * Item chance upgrade of 0.14, with zero as the second constructor argument.
   */
  public TreasureHunterTrait() {
    super(0.14f, 0);
  }

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public String getFlavorText() { return "Treasure Hunter"; }
  
}
