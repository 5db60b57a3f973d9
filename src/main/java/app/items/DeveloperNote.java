/*
 * This abstract item fixes the note's name, sprite name and flags: it can be dropped and is
 * neither elite nor hidden.
 */
package app.items;

import app.content.Adventurer;

public abstract class DeveloperNote extends BaseItem {

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public int getTitle() { return 1; }
  @Override public boolean isElite() { return false; }
  @Override public boolean isHidden() { return false; }
  @Override public String getName() { return "A Note from the Developer"; }
  public boolean isDroppable() { return true; }
  @Override public String getSpriteName() { return "missive_512"; }
  /**
   * The player argument is ignored, so the restriction is reported for every adventurer.
   */
  @Override public boolean isRestrictedFor(Adventurer player) { return true; }
}
