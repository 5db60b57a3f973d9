/*
 * This auto-cast ability shows an adventurer's bowling game. getDescription formats the game with
 * ScoreFormatter and appends the total score, so setGame must be called first, because game starts
 * unset and game.score() is called on it.
 */
package app.items;

import app.content.Adventurer;
import game.ability.Ability;
import scoring.BowlingGame;
import scoring.ScoreFormatter;

public class CurrentGame extends Ability<Adventurer> {
  
  private BowlingGame game ;
  
  private final ScoreFormatter formatter = new ScoreFormatter() ;

  /** Relevant accessor methods (overrides and implementations)-
    */
  @Override public String getFlavorText() { return "Current Game"; }
  @Override public boolean isAutoCast() { return true; }
  
  public void setGame(BowlingGame game) {
    this.game = game ;
  }

  @Override
  public String getDescription() {
    String score = formatter.format(game) ;
    // The total goes on its own line after the formatter's text.
    score += "\nScore: " + game.score() ;
    return score ;
  }
}
