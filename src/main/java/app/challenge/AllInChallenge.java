/*
 * Through the PlayerModifier base, each Adventurer submitted on config.entityAdded that shares the
 * owner's wizard gets 0.1 added via addBonusChance and 0.5 via addChainFactor.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class AllInChallenge extends PlayerModifier
{
  @Override
  protected void applyToTower(Adventurer target)
  {
    target.addBonusChance(0.1f);
    target.addChainFactor(0.5f);
  }

  @Override
  public String getDescription()
  {
    // The literals here are separate from those in applyToTower, so a change to one needs the same
    // change to the other.
    return TextFormat.percent(0.1f) + " crit chance.\n" +
      TextFormat.percent(0.5f) + " crit damage.";
  }

  @Override
  public String getFlavorText()
  {
    return "All in.";
  }

  @Override
  public boolean isAutoCast()
  {
    return true;
  }
}
