package app.challenge;

import game.Rarity;

public strictfp class JackInTheBox extends UnitType {
    public JackInTheBox() { addModifier(new GoblinsOutOfHatItem()); }

    @Override public int getMaxLevel() { return 60; }

    @Override public String getAssetKey() { return "cage_512"; }
    @Override public String getName() { return "Jack in the Box"; }
    @Override public String getVersion() { return "1.3"; }
    @Override public String getDescription() {
        // Modifier text is appended after the fixed sentence, so the effect shown follows
        // GoblinsOutOfHatItem's getDescription.
        return "He's a lousy jack. That's why he hides in a box. He can summon goblins, though.\n" + getModifierDescription();
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }

    @Override public String getAuthor() { return "a mysterious supporter"; }
}
