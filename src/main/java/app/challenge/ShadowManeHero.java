/*
 * Defines a Common hero type with one MeaningOfHaste ability; the getters return constants, and
 * getSprite is a plain two-line quote that does not list abilities.
 */
package app.challenge;

import game.Rarity;

public strictfp class ShadowManeHero extends UnitType
{
  public ShadowManeHero()
  {
    addAbility(new MeaningOfHaste());
  }

  @Override
  public int getTitle()
  {
    return 1;
  }

  @Override
  public String getSpriteName()
  {
    return "shadowmane_512";
  }

  @Override
  public String getName()
  {
    return "Shadow Mane";
  }

  @Override
  public String getDescription2()
  {
    return "1.0";
  }

  @Override
  public String getSprite()
  {
    return "The Lord of all horses,\none of the Mearas.";
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Common;
  }
}
