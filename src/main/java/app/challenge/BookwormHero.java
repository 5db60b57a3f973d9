/*
 * Defines an Uncommon hero type with Light ArmorWeight whose constructor attaches TakeThese and
 * then OrmChallenge; getSprite appends getAbilitiesText to its quote and the remaining getters
 * return fixed values.
 */
package app.challenge;

import game.ArmorWeight;
import game.Rarity;

public strictfp class BookwormHero extends UnitType
{
  public BookwormHero()
  {
    addAbility(new TakeThese());
    addAbility(new OrmChallenge());
  }

  @Override
  public int getTitle()
  {
    return 24;
  }

  @Override
  public String getSpriteName()
  {
    return "dragonhead_512";
  }

  @Override
  public String getName()
  {
    return "Bookworm";
  }

  @Override
  public String getDescription2()
  {
    return "1.6";
  }

  @Override
  public String getSprite()
  {
    return "I know that I don't know anything. Did you know that?\n"
      + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Uncommon;
  }

  @Override
  public ArmorWeight getDescription()
  {
    return ArmorWeight.Light;
  }
}
