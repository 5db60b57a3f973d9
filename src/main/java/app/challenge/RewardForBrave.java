/*
 * Grants the owner's wizard one extra spellBonus on the first submit it hears, but only on Hell
 * difficulty. setOwner subscribes it to the owner's physics list and onRemove unsubscribes it,
 * while onSubmit removes it from the submitted actor's list before checking the difficulty.
 */
package app.challenge;

import app.text.TextFormat;

import app.events.SubmitListener;
import app.model.Actor;
import game.Difficulty;
import game.GameContext;
import game.ability.Ability;

public class RewardForBrave extends Ability<UnitType> implements SubmitListener
{
  @Override
  protected strictfp void onRemove(UnitType target)
  {
    // Unsubscribes before calling super, the reverse of setOwner, which subscribes after super.
    target.physics.remove(this);

    super.onRemove(target);
  }

  @Override
  protected strictfp void setOwner(UnitType target)
  {
    super.setOwner(target);

    target.physics.add(this);
  }

  @Override
  public strictfp void onSubmit(Actor target)
  {
    // One-shot: unregister before granting the bonus
    target.physics.remove(this);

    // The difficulty is read when the submit arrives, not when the owner is set; on any other
    // setting the listener is still removed and nothing is granted.
    if (GameContext.get().difficultySetting
      .getDifficulty() == Difficulty.Hell)
      getOwner().getWizard().spellBonus += 1;
  }

  @Override
  public strictfp String getFlavorText()
  {
    return "Reward for the Brave";
  }

  @Override
  public strictfp boolean isAutoCast()
  {
    return true;
  }

  @Override
  public strictfp String getDescription()
  {
    return TextFormat.percent(1.0f) + " wizard experience when playing on Hell difficulty.";
  }
}
