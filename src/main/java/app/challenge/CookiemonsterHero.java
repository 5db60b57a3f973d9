/*
 * Defines a Legendary, ranged hero type whose constructor attaches CookieCoins and then
 * LittleDifference; the other getters return fixed values.
 */
package app.challenge;

import game.Rarity;

public strictfp class CookiemonsterHero extends UnitType
{
  public CookiemonsterHero()
  {
    addAbility(new CookieCoins());
    addAbility(new LittleDifference());
  }

  @Override
  public int getTitle()
  {
    return 1;
  }

  @Override
  public String getSpriteName()
  {
    return "cookiemonster_512";
  }

  @Override
  public boolean isHidden()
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
  public String getDescription2()
  {
    return "1.0";
  }

  @Override
  public String getSprite()
  {
    // Unlike the boss types, this text does not append getAbilitiesText, so the abilities are not
    // listed here.
    return "Cookies! Cookies! Cookies! You got some?";
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }
}
