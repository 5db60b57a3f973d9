package app.challenge;

import app.content.Adventurer;
import app.events.SubmitListener;
import app.model.Actor;
import game.GameConfig;
import game.GameContext;
import game.ability.Ability;

/**
 * Base for tower modifiers. While owned, it listens on the shared config and runs applyToTower on
 * each submitted Adventurer.
 */
public abstract class PlayerModifier extends Ability<UnitType> implements SubmitListener
{
  /**
   * Read once at construction, so the current GameContext must exist before any modifier is
   * created.
   */
  private final GameConfig config = GameContext.get().config;
  private final boolean appliesToAll;

  public PlayerModifier()
  {
    // The default limits the effect to towers in the owner's zone.
    this(false);
  }

  public PlayerModifier(boolean appliesToAll)
  {
    this.appliesToAll = appliesToAll;
  }

  @Override
  protected strictfp void onRemove(UnitType target)
  {
    config.entityAdded.remove(this);

    super.onRemove(target);
  }

  @Override
  protected strictfp void setOwner(UnitType target)
  {
    super.setOwner(target);

    config.entityAdded.add(this);
  }

  @Override
  public strictfp void onSubmit(Actor target)
  {
    // Only towers in the owner's zone, unless the modifier applies to all
    if (target instanceof Adventurer)
      if (appliesToAll || getOwner().getWizard() == target
        .getWizard())
        applyToTower((Adventurer) target);
  }

  protected abstract void applyToTower(Adventurer target);
}
