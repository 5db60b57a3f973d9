/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets +1.0 bonus damage,
 * +0.25 bonus chance, +2 max targets, -0.5 experience and -0.5 dodge multiplier.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class HeavyGear extends PlayerModifier
{

  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addBonusDamage(1.0f);
    target.addBonusChance(0.25f);
    // An int count, unlike the float values around it; the description writes it as +2 without
    // TextFormat.
    target.addMaxTargets(2);
    target.addExperience(-0.5f);
    target.addDodgeMultiplier(-0.5f);
  }

  @Override
  public String getDescription()
  {
    return TextFormat.percent(1.0f) + " damage.\n" + TextFormat.percent(0.25f) + " crit chance.\n+2 multicrit.\n" +
      TextFormat.percent(-0.5f) + " attack speed.\n" + TextFormat.percent(-0.5f) + " luck.";
  }

  @Override
  public String getFlavorText()
  {
    return "Heavy Gear";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

}
