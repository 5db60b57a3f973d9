/*
 * Declares an auto-cast ability that supplies only a name and a description; it hooks no listener
 * and changes no state.
 */
package app.challenge;

import game.ability.Ability;

public strictfp class StrangeAeonsChallenge extends Ability<UnitType>
{
  @Override
  public String getFlavorText()
  {
    return "Strange Aeons";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

  @Override
  public String getDescription()
  {
    return "Maps look otherworldly.";
  }
}
