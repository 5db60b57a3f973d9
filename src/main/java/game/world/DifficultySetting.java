/*
 * Holds a mutable Difficulty that starts at Normal; the setter stores whatever it is given, null
 * included.
 */
package game.world;

import game.Difficulty;

public strictfp class DifficultySetting {
  private Difficulty difficulty = Difficulty.Normal;
  public Difficulty getDifficulty() {
    return this.difficulty;
  }
  public void setDifficulty(Difficulty difficulty) {
    this.difficulty = difficulty;
  }
}
