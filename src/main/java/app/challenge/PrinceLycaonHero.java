/*
 * Defines a Common hero type holding one AllInChallenge; the getters return constants, and
 * getSprite is a plain quote without getAbilitiesText.
 */
package app.challenge;

import game.Rarity;

public strictfp class PrinceLycaonHero extends UnitType
{
  public PrinceLycaonHero()
  {
    addAbility(new AllInChallenge());
  }

  @Override
  public int getTitle()
  {
    return 1;
  }

  @Override
  public String getSpriteName()
  {
    return "0078_shapeshift_wolf_512";
  }

  @Override
  public String getName()
  {
    return "Prince Lycaon";
  }

  @Override
  public String getDescription2()
  {
    return "1.0";
  }

  @Override
  public String getSprite()
  {
    return "A man who's lost everything\nis a man to be feared.";
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Common;
  }
}
