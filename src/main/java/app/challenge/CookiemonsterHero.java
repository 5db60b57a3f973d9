package app.challenge;

import game.Rarity;

/**
 * Cost-1 hero with CookieCoins and LittleDifference. Overrides canSpawn to false and isRanged to
 * true.
 */
public strictfp class CookiemonsterHero extends BuildingScreen
{
  public CookiemonsterHero()
  {
    addAbility(new CookieCoins());
    addAbility(new LittleDifference());
  }

  @Override
  public int getCost()
  {
    return 1;
  }

  @Override
  public String getSpriteName()
  {
    return "cookiemonster_512";
  }

  @Override
  public boolean canSpawn()
  {
    return false;
  }

  @Override
  public boolean isRanged()
  {
    return true;
  }

  @Override
  public String getName()
  {
    return "Cookiemonster";
  }

  @Override
  public String getVersion()
  {
    return "1.0";
  }

  @Override
  public String getFlavorText()
  {
    return "Cookies! Cookies! Cookies! You got some?";
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }
}
