/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets 0.5 score multiplier
 * and -0.3 bonus damage, and getDescription formats the same literals.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class OrmChallenge extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addScoreMultiplier(0.5f);
    target.addBonusDamage(-0.3f);
  }

  @Override
  public String getDescription()
  {
    return TextFormat.percent(0.5f) + " experience.\n" + TextFormat.percent(-0.3f) + " damage.";
  }

  @Override
  public String getFlavorText()
  {
    return "Orm!";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }
}
