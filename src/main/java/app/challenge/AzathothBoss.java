package app.challenge;

import game.Rarity;

/**
 * Boss carrying ChaosChallenge. Unlike the plain heroes, it overrides canSpawn to false and
 * isTargetable to true.
 */
public strictfp class AzathothBoss extends BuildingScreen
{
  public AzathothBoss()
  {
    addAbility(new ChaosChallenge());
  }

  @Override
  public int getCost()
  {
    return 80;
  }

  @Override
  public String getSpriteName()
  {
    return "azathoth";
  }

  @Override
  public boolean canSpawn()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Azathoth";
  }

  @Override
  public String getVersion()
  {
    return "2.2";
  }

  @Override
  public String getFlavorText()
  {
    return "The World Eater.\n" + getAbilitiesText();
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
