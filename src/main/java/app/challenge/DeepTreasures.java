/*
 * Adds 0.2 crit multiplier and 1.0 health multiplier to each Adventurer of the owner's wizard
 * through the PlayerModifier base, and raises the wave generator's threat by 0.1 whenever the
 * owner itself is submitted.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;
import app.model.Actor;
import game.GameContext;

public strictfp class DeepTreasures extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addCritMultiplier(0.2f);
    target.addHealthMultiplier(1f);
  }

  @Override
  public void onSubmit(Actor actor)
  {
    // Reference comparison: only the owner object raises the threat, while the base call below
    // still runs for every actor, the owner included.
    if (actor == getOwner())
    {
      GameContext.get().waveGenerator.increaseThreat(0.1f);
    }

    super.onSubmit(actor);
  }

  @Override
  public String getDescription()
  {
    // This text is fixed and not derived from applyToTower, so it needs its own edit whenever
    // those values change.
    return TextFormat.percent(0.1f) + " item chance.\n" + TextFormat.percent(0.05f) +
      " chance to spawn eldritch cultists.\nEldritch card effects are doubled.";
  }

  @Override
  public String getFlavorText()
  {
    return "Deep Treasures";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }
}
