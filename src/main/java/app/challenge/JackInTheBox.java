/*
 * A legendary unit type whose only ability is GoblinsOutOfHatItem; its text is a fixed line
 * followed by getAbilitiesText.
 */
package app.challenge;

import game.Rarity;

public strictfp class JackInTheBox extends UnitType {
    public JackInTheBox() { addAbility(new GoblinsOutOfHatItem()); }

    @Override public int getTitle() { return 60; }

    @Override public String getSpriteName() { return "cage_512"; }
    @Override public String getName() { return "Jack in the Box"; }
    @Override public String getDescription2() { return "1.3"; }
    @Override public String getSprite() {
        // getAbilitiesText is appended after the newline, so the text includes the ability added
        // in the constructor.
        return "He's a lousy jack. That's why he hides in a box. He can summon goblins, though.\n" + getAbilitiesText();
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }

    @Override public String getFaction() { return "a mysterious supporter"; }
}
