/*
 * Declares an auto-cast ability that only supplies a name and text; it registers no listener and
 * applies no effect of its own.
 */
package app.challenge;

import game.ability.Ability;

public strictfp class ChaosChallenge extends Ability<UnitType>
{
  @Override
  public String getFlavorText()
  {
    return "Chaos";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

  @Override
  public String getDescription()
  {
    return "Time has no end.\nIt's you, who will end.\nIn Madness, likely.";
  }
}
