/*
 * Adds book items to the wizard of the first actor submitted on the owner's physics list. setOwner
 * subscribes it and onRemove unsubscribes it. onSubmit removes itself from that actor's list, then
 * adds SchoolBook and FrozenBook and, if the wizard has unlocked it, Necronomicon.
 */
package app.challenge;

import app.events.SubmitListener;
import app.items.AchievementId;
import app.model.Actor;
import game.ability.Ability;
import wizard.Wizard;

public class TakeThese extends Ability<UnitType> implements SubmitListener
{
  @Override
  protected strictfp void onRemove(UnitType target)
  {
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
    // Unsubscribes from the submitted actor's physics list before granting anything, the same
    // pattern as RewardForBrave.
    target.physics.remove(this);

    Wizard wizard = target.getWizard();

    wizard.items.add2(AchievementId.SchoolBook, true);
    wizard.items.add2(AchievementId.FrozenBook, true);

    AchievementId book = AchievementId.Necronomicon;

    // Unlike the two books above, Necronomicon depends on hasUnlocked; without the unlock no third
    // item is added.
    if (wizard.hasUnlocked(book))
    {
      wizard.items.add2(book, true);
    }
  }

  @Override
  public strictfp String getFlavorText()
  {
    return "Take These";
  }

  @Override
  public strictfp boolean isAutoCast()
  {
    return true;
  }

  @Override
  public strictfp String getDescription()
  {
    return "A copy of every book item is added\nto your starting hand.";
  }
}
