/*
 * Defines a Legendary, visible hero type with Light ArmorWeight and one RollDiceTwice ability;
 * getSprite appends getAbilitiesText to a one-line quote and the other getters return fixed
 * values.
 */
package app.challenge;

import game.ArmorWeight;
import game.Rarity;

public strictfp class ProphetLucienHero extends UnitType
{
  public ProphetLucienHero()
  {
    addAbility(new RollDiceTwice());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "0040_holyman_512";
  }

  @Override
  public boolean isHidden()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Prophet Lucien";
  }

  @Override
  public String getDescription2()
  {
    return "2.0";
  }

  @Override
  public String getSprite()
  {
    return "I am the prophet of fortune.\n" + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }

  @Override
  public ArmorWeight getDescription()
  {
    return ArmorWeight.Light;
  }
}
