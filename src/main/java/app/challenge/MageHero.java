/*
 * A legendary unit type carrying MageBoxItem, which sets its owner's wizard spellSlots to 3 on
 * submit; its text ends with getAbilitiesText.
 */
package app.challenge;

import game.Rarity;

public strictfp class MageHero extends UnitType {
    public MageHero() { addAbility(new MageBoxItem()); }

    @Override public int getTitle() { return 60; }

    @Override public String getSpriteName() { return "0024_stash_512"; }
    @Override public String getName() { return "The 'Horadric' Mage"; }
    @Override public String getDescription2() { return "1.0"; }
    @Override public String getSprite() {
        // The two embedded newlines put the ability list on its own line after the flavor text.
        return "He's not horadric. He's not a mage.\nBut he can build anything out of a pen and some string.\n" + getAbilitiesText();
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }
    @Override public String getFaction() { return "Alex Example"; }
}
