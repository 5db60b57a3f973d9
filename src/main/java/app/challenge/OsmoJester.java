/*
 * A legendary unit type whose single ability, LoadedDiceItem, is added in the constructor and
 * listed through getAbilitiesText after the motto.
 */
package app.challenge;

import game.Rarity;

public strictfp class OsmoJester extends UnitType {
    public OsmoJester() {
        addAbility(new LoadedDiceItem());
    }

    @Override public int getTitle() { return 60; }

    @Override public String getSpriteName() { return "hood_512"; }

    @Override public String getName() { return "Osmo, the Jester King"; }
    @Override public String getDescription2() { return "1.0"; }
    @Override public String getSprite() {
        return "Better lucky than skilled: My solemn vow.\n" + getAbilitiesText();
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }

    @Override public String getFaction() { return "Jordan Example"; }
}
