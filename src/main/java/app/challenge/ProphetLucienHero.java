package app.challenge;

import game.ArmorWeight;
import game.Rarity;

/**
 * Legendary hero with RollDiceTwice. Overrides canSpawn to false and its armor weight to Light.
 */
public strictfp class ProphetLucienHero extends BuildingScreen
{
  public ProphetLucienHero()
  {
    addAbility(new RollDiceTwice());
  }

  @Override
  public int getCost()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "0040_holyman_512";
  }

  @Override
  public boolean canSpawn()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Prophet Lucien";
  }

  @Override
  public String getVersion()
  {
    return "2.0";
  }

  @Override
  public String getFlavorText()
  {
    return "I am the prophet of fortune.\n" + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }

  @Override
  public ArmorWeight getArmorWeight()
  {
    return ArmorWeight.Light;
  }
}
