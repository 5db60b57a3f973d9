/*
 * Defines a Legendary boss unit type, visible and targetable, that carries a single ChaosChallenge
 * ability; getSprite joins a fixed line with getAbilitiesText and the other getters return
 * constants.
 */
package app.challenge;

import game.Rarity;

public strictfp class AzathothBoss extends UnitType
{
  public AzathothBoss()
  {
    // Attached in the constructor, so each new instance gets its own ChaosChallenge.
    addAbility(new ChaosChallenge());
  }

  @Override
  public int getTitle()
  {
    return 80;
  }

  @Override
  public String getSpriteName()
  {
    return "azathoth";
  }

  @Override
  public boolean isHidden()
  {
    return false;
  }

  @Override
  public String getName()
  {
    return "Azathoth";
  }

  @Override
  public String getDescription2()
  {
    return "2.2";
  }

  @Override
  public String getSprite()
  {
    // Appends getAbilitiesText, so this text depends on the abilities added in the constructor.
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
