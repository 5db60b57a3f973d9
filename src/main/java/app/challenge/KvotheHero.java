/*
 * Defines an Uncommon hero type whose constructor attaches one RewardForBrave ability; getSprite
 * returns a two-line quote followed by getAbilitiesText, and the other getters return fixed
 * values.
 */
package app.challenge;

import game.Rarity;

public strictfp class KvotheHero extends UnitType
{
  public KvotheHero()
  {
    addAbility(new RewardForBrave());
  }

  @Override
  public int getTitle()
  {
    return 24;
  }

  @Override
  public String getSpriteName()
  {
    return "hard_mode_hero_512";
  }

  @Override
  public String getName()
  {
    return "Kvothe, the Arcane";
  }

  @Override
  public String getDescription2()
  {
    return "1.1";
  }

  @Override
  public String getSprite()
  {
    return "\"You never do things the easy way,\n do you?\" - \"There's an easy way?\"\n" + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Uncommon;
  }
}
