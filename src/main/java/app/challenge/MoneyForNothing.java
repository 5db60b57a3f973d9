/*
 * When the owner itself is submitted, its wizard gains 5000 experience and loses 0.01 bonusPower;
 * every other Adventurer of that wizard gets -0.5 weapon multiplier through the PlayerModifier
 * base.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;
import app.model.Actor;
import game.GameContext;

public strictfp class MoneyForNothing extends PlayerModifier
{
  @Override
  public void onSubmit(Actor actor)
  {
    // The owner only ever takes this branch, so applyToTower never runs on it; every other actor
    // goes through the base wizard filter.
    if (actor == getOwner())
    {
      actor.getWizard().addExperience(5000L);
      actor.getWizard().bonusPower += -0.01f;
    }
    else
      super.onSubmit(actor);
  }

  @Override
  public String getDescription()
  {
    // Reads the static GameContext.currency when called, so the name follows a switch such as the
    // one CookieCoins makes.
    return "+" + TextFormat.number(5000L) + " starting " + GameContext.currency
      .name + ".\n" + TextFormat.percent(-0.01f) + " interest.\n" + TextFormat
      .percent(-0.5f) + " " + GameContext.currency.name + ".";
  }

  @Override
  public String getFlavorText()
  {
    return "Money for Nothing!";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addWeaponMultiplier(-0.5f);
  }
}
