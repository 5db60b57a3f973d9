/*
 * A visible, legendary NPC unit type with two modifiers, DrinkWithMeItem and MeaningOfHaste, added
 * in that order by the constructor.
 */
package app.challenge;

import game.Rarity;

public strictfp class Innkeeper extends UnitType {
    public Innkeeper() {
        addAbility(new DrinkWithMeItem());
        addAbility(new MeaningOfHaste());
    }

    @Override public int getTitle() { return 1; }

    @Override public String getSpriteName() { return "innkeeper_512"; }
    @Override public boolean isHidden() { return false; }
    public boolean isNpc() { return true; }

    @Override public String getName() { return "Innkeeper"; }
    @Override public String getDescription2() { return "1.0"; }
    /**
     * Unlike JackInTheBox, MageHero and OsmoJester, this text does not append getAbilitiesText, so
     * the two abilities are not listed.
     */
    @Override public String getSprite() {
        return "Welcome traveller!";
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }
    @Override public String getFaction() { return "Sam Example"; }
}
