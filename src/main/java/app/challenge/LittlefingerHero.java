/*
 * Defines a Common hero type with a single LittleDifference ability and fixed getter values; its
 * getSprite text is a plain quote that does not append getAbilitiesText.
 */
package app.challenge;

import game.Rarity;

public strictfp class LittlefingerHero extends UnitType
{
  public LittlefingerHero()
  {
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
    return "metal_helmet_512";
  }

  @Override
  public String getName()
  {
    return "Sir Littlefinger";
  }

  @Override
  public String getDescription2()
  {
    return "1.0";
  }

  @Override
  public String getSprite()
  {
    return "I did warn you not to trust me,\nyou know.";
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Common;
  }
}
