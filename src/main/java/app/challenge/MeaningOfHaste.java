/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets 0.2 experience and
 * 0.05 score multiplier; getDescription formats the same two literals.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class MeaningOfHaste extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addExperience(0.2f);
    target.addScoreMultiplier(0.05f);
  }

  @Override
  public String getDescription()
  {
    return TextFormat.percent(0.2f) + " attack speed.\n" +
      TextFormat.percent(0.05f) + " experience.";
  }

  @Override
  public String getFlavorText()
  {
    return "The Meaning of Haste.";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

}
