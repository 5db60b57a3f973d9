/*
 * Counts Cultist of Yig combatants and weakens each later combatant by that count. setOwner hooks
 * onCreepKilled into the owner's physics list. The first call there runs activate, which is
 * guarded by the activated flag, subscribes onSpawn and this to config.entityAdded, and raises the
 * owner's wizard progress and the wave rate. After that, onSpawn raises cultistsSlain for each
 * added Combatant whose zone difficulty is CultistOfYig, and onSubmit subtracts the current count
 * from each added Combatant's experience.
 */
package app.challenge;

import app.text.TextFormat;

import app.events.SubmitListener;
import app.model.Actor;
import game.Cultist;
import game.GameConfig;
import game.GameContext;
import game.ability.Ability;
import game.world.WaveGenerator;
import game.unit.Combatant;

public class FeedingFrenzy extends Ability<UnitType> implements SubmitListener
{
  /**
   * Both fields are read from GameContext.get() when the ability is constructed, so a context must
   * exist before YigBoss creates it.
   */
  private final GameConfig config = GameContext.get().config;
  private final WaveGenerator waves = GameContext.get().waveGenerator;
  /**
   * Only grows, by one per matching spawn, and nothing in this class resets it.
   */
  private int cultistsSlain;
  /**
   * Keeps activate to one run, so the listeners are not registered twice and the progress and rate
   * boosts do not stack.
   */
  private boolean activated;

  @Override
  public strictfp String getFlavorText()
  {
    return "Feeding Frenzy";
  }

  @Override
  public strictfp boolean isAutoCast()
  {
    return true;
  }

  @Override
  protected strictfp void setOwner(UnitType target)
  {
    super.setOwner(target);

    // The listener is a method reference to onCreepKilled, not this, so physics submits trigger
    // activation rather than the experience reduction in onSubmit.
    target.physics.add((SubmitListener) this::onCreepKilled);
  }

  private strictfp void onSpawn(Actor target)
  {
    // Matches on the zone's difficulty field, not on the actor's class; after three such spawns
    // cultistsSlain is 3.
    if (target instanceof Combatant && ((Combatant) target).getZone().difficulty == Cultist.CultistOfYig)
    {
      cultistsSlain += 1;
    }
  }

  /**
   * Uses the count at the moment of the call: with cultistsSlain at 3, each Combatant added then
   * gets addExperience(-3).
   */
  @Override
  public strictfp void onSubmit(Actor target)
  {
    // Each slain cultist lowers creep armor by one
    if (target instanceof Combatant)
    {
      ((Combatant) target).addExperience(-cultistsSlain);
    }
  }

  @Override
  public strictfp String getDescription()
  {
    String desc = "+100% player health.\n" + TextFormat.name(Cultist.CultistOfYig)
      + " have 100% more health.\n-1 creep armor per slain Cultist of Yig.";

    // The counter line only appears once at least one cultist has been counted.
    if (cultistsSlain > 0)
    {
      desc += "\nCultists slain: " + cultistsSlain;
    }
    return desc;
  }

  private strictfp void activate()
  {
    // Later calls return here, so only the first kill changes anything.
    if (activated)
    {
      return;
    }
    activated = true;

    config.entityAdded.add((SubmitListener) this::onSpawn);
    config.entityAdded.add(this);

    // The first call adds 1.0 progress to the owner's wizard and 1.0 to the wave rate.
    getOwner().getWizard().addProgress(1.0f);
    waves.increaseRate(1.0f);
  }

  /**
   * Ignores its argument; any submit on the owner's physics list simply triggers activation.
   */
  private strictfp void onCreepKilled(Actor target)
  {
    activate();
  }
}
