package app.challenge;

import game.Rarity;

/**
 * Boss carrying FeedingFrenzy. Overrides canSpawn to false and isTargetable to true, matching
 * Dagon and Azathoth.
 */
public strictfp class YigBoss extends BuildingScreen
{
  public YigBoss()
  {
    addAbility(new FeedingFrenzy());
  }

  @Override
  public int getCost()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "yig";
  }

  @Override
  public boolean canSpawn()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Yig";
  }

  @Override
  public String getVersion()
  {
    return "2.2";
  }

  @Override
  public String getFlavorText()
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
