/*
 * Hero card with two abilities attached at construction; getSprite returns the flavour line
 * followed by one name-and-description line per ability from getAbilitiesText.
 */
package app.challenge;

import game.Rarity;

/**
 * Cthulhu, the great dreamer. While he is in a game the maps look otherworldly.
 */
public strictfp class ChallengeModule extends UnitType
{
  public ChallengeModule()
  {
    addAbility(new StrangeAeonsChallenge());
    addAbility(new GreatDreamer());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "cthulhu";
  }

  @Override
  public boolean isHidden()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Cthulhu";
  }

  @Override
  public String getDescription2()
  {
    return "2.2";
  }

  @Override
  public String getSprite()
  {
    // The explicit newline is needed because getAbilitiesText puts no break before its first
    // ability.
    return "He waits dreaming.\n" + getAbilitiesText();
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
