package app.items;

import game.ability.SplatterTrait;

public class ChopTrait extends SplatterTrait {

  public ChopTrait() {
    // Positive 0.20 splatter amount with zero as the second argument. Wood Axe uses it.
    super(0.20f, 0);
  }

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public String getFlavorText() { return "Chop, Chop, Chop"; }
  
}
