/*
 * Defines a Legendary hero type whose constructor attaches MoneyForNothing; getSprite appends
 * getAbilitiesText to a one-line quote, and the remaining getters return fixed values.
 */
package app.challenge;

import game.Rarity;

public strictfp class LoanSharkHero extends UnitType
{
  public LoanSharkHero()
  {
    addAbility(new MoneyForNothing());
  }

  @Override
  public int getTitle()
  {
    return 60;
  }

  @Override
  public String getSpriteName()
  {
    return "drowning_512";
  }

  @Override
  public String getName()
  {
    return "Loan Shark";
  }

  @Override
  public String getDescription2()
  {
    return "1.1";
  }

  @Override
  public String getSprite()
  {
    return "We'll get you out of debt - at a price.\n" + getAbilitiesText();
  }

  @Override
  public Rarity getRarity()
  {
    return Rarity.Legendary;
  }
}
