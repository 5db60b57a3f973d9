/*
 * Defines a Legendary hero type carrying one HeavyGear ability; getSprite joins three quote lines
 * with getAbilitiesText, and the other getters return constants.
 */
package app.challenge;

import game.Rarity;

public strictfp class LordRoderickHero extends UnitType
{
  public LordRoderickHero()
  {
    addAbility(new HeavyGear());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "0049_power_512";
  }

  @Override
  public String getName()
  {
    return "Lord Roderic";
  }

  @Override
  public String getDescription2()
  {
    return "1.0";
  }

  @Override
  public String getSprite()
  {
    return "Life before death.\nStrength before weakness.\n"
         + "Journey before destination.\n"
         + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }
}
