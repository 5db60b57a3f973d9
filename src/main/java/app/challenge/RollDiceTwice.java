/*
 * Through the PlayerModifier base, each Adventurer of the owner's wizard gets one extra attempt
 * and -0.30 bonus damage; getDescription formats the damage literal and writes the attempt as
 * plain text.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class RollDiceTwice extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addAttempts(1);
    target.addBonusDamage(-0.30f);
  }

  @Override
  public String getFlavorText()
  {
    return "Roll your Dice Twice";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }

  @Override
  public String getDescription()
  {
    return TextFormat.percent(-0.30f) + " damage.\n" +
      "+1 multiluck.";
  }
}
