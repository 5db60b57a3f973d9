/*
 * This Actor links an adventurer and a BowlingGame to its own BallPhysics ability. The constructor
 * registers that physics instance on the actor, and spawnAt and addModifier both pass through to
 * it, so spawns and modifiers work on the same physics state. The player and the game are fixed
 * when the ball is built.
 */
package app.items;

import app.content.Adventurer;
import app.maps.Drop;
import app.model.Actor;
import game.Modifier;
import game.ability.BallPhysics;
import scoring.BowlingGame;

public class BowlingBall extends Actor {

  private final BallPhysics physics2 = new BallPhysics();
  
  private final Adventurer player;
  
  private final BowlingGame game ;

  public BowlingBall(final Adventurer p, BowlingGame game) {
    this.player = p;
    this.game = game ;
    // The physics ability is attached in the constructor, so it is already owned by this actor
    // before any spawnAt or addModifier call.
    addAbility(physics2);
  }
  
  /** Finding the game instance for this ball-
    */
  public BowlingGame getGame() {
    return game ;
  }

  /** Finding the origin player of the ball-
    */
  public Adventurer getPlayer() {
    return player;
  }

  public Drop spawnAt(final float x, final float y, final float dx, final Drop source) {
    return physics2.spawn(x, y, dx, source);
  }

  public void addModifier(final Modifier modifier) {
    physics2.add(modifier);
  }

  @Override
  public String getDisplayName() {
    return "bowling-ball";
  }

}
