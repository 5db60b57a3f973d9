/*
 * Defines a Legendary boss type, visible and targetable, whose constructor attaches one
 * DeepTreasures ability; getSprite joins a two-line quote with getAbilitiesText and the other
 * getters return constants.
 */
package app.challenge;

import game.Rarity;

public strictfp class DagonBoss extends UnitType
{
  public DagonBoss()
  {
    addAbility(new DeepTreasures());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "dagon";
  }

  @Override
  public boolean isHidden()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Dagon";
  }

  @Override
  public String getDescription2()
  {
    return "2.2";
  }

  @Override
  public String getSprite()
  {
    return "One day the land shall sink,\nand the dark ocean floor shall ascend.\n" + getAbilitiesText();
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
