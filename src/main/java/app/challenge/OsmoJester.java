package app.challenge;

import game.Rarity;

public strictfp class OsmoJester extends UnitType {
    public OsmoJester() {
        addModifier(new LoadedDiceItem());
    }

    @Override public int getMaxLevel() { return 60; }

    @Override public String getAssetKey() { return "hood_512"; }

    @Override public String getName() { return "Osmo, the Jester King"; }
    @Override public String getVersion() { return "1.0"; }
    @Override public String getDescription() {
        // Appends the LoadedDiceItem text, so the listed percentages come from that class, not
        // from here.
        return "Better lucky than skilled: My solemn vow.\n" + getModifierDescription();
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }

    @Override public String getAuthor() { return "Jordan Example"; }
}
