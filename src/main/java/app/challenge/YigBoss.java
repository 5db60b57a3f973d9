/*
 * Defines a Legendary boss type, visible and targetable, that attaches one FeedingFrenzy. Building
 * it also builds FeedingFrenzy, which reads GameContext.get(), so a game context must already
 * exist.
 */
package app.challenge;

import game.Rarity;

public strictfp class YigBoss extends UnitType
{
  public YigBoss()
  {
    addAbility(new FeedingFrenzy());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "yig";
  }

  @Override
  public boolean isHidden()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Yig";
  }

  @Override
  public String getDescription2()
  {
    return "2.2";
  }

  @Override
  public String getSprite()
  {
    return "Father of Serpents.\n" + getAbilitiesText();
  }

  @Override
  public boolean isTargetable()
  {
    return true;
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }
}
