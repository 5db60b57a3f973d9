/*
 * Switches the game's currency to Cookie: setOwner subscribes the ability to the owner's physics
 * list, and each onSubmit from there sets the static GameContext.currency, which MoneyForNothing's
 * description reads.
 */
package app.challenge;

import app.model.Actor;
import app.model.Currency;
import game.GameContext;
import game.ability.Ability;
import app.events.SubmitListener;

public class CookieCoins extends Ability<UnitType> implements SubmitListener
{
  @Override
  protected strictfp void setOwner(UnitType target)
  {
    super.setOwner(target);

    target.physics.add(this);
  }

  @Override
  public strictfp String getFlavorText()
  {
    return "Cookie Coins";
  }

  @Override
  public strictfp boolean isAutoCast()
  {
    return true;
  }

  @Override
  public strictfp void onSubmit(Actor target)
  {
    // A static field, so the switch is global rather than per owner; repeated submits just set the
    // same value.
    GameContext.currency = Currency.Cookie;
  }

  @Override
  public strictfp String getDescription()
  {
    return "Creeps drop cookies instead of gold.";
  }
}
