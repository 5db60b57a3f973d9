package app.items;

import game.ability.SplatterTrait;

public class CritPenaltyTrait extends SplatterTrait {

  /**
   * The negative first argument makes this a penalty, and the second argument is zero.
   */
  public CritPenaltyTrait() {
    super(-0.20f, 0);
  }

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public boolean isAutoCast() { return false; }
  
}
