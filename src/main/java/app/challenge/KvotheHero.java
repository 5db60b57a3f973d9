package app.challenge;

import game.Rarity;

/**
 * Hero carrying a single RewardForBrave ability; its flavor text puts the quote first and the
 * ability text after it.
 */
public strictfp class KvotheHero extends BuildingScreen
{
  public KvotheHero()
  {
    addAbility(new RewardForBrave());
  }

  @Override
  public int getCost()
  {
    return 24;
  }

  @Override
  public String getSpriteName()
  {
    return "hard_mode_hero_512";
  }

  @Override
  public String getName()
  {
    return "Kvothe, the Arcane";
  }

  @Override
  public String getVersion()
  {
    return "1.1";
  }

  @Override
  public String getFlavorText()
  {
    return "\"You never do things the easy way,\n do you?\" - \"There's an easy way?\"\n" + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Uncommon;
  }
}
