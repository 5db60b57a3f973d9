/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets 0.2 crit multiplier
 * and 0.2 fatigue multiplier; LittlefingerHero and CookiemonsterHero both attach it.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class LittleDifference extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addCritMultiplier(0.2f);
    target.addFatigueMultiplier(0.2f);
  }

  @Override
  public String getDescription()
  {
    return TextFormat.percent(0.2f) + " item chance.\n" +
      TextFormat.percent(0.2f) + " item quality.";
  }

  @Override
  public String getFlavorText()
  {
    return "The Little Difference.";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

}
