package app.challenge;

import game.Rarity;

public strictfp class Innkeeper extends UnitType {
    /**
     * Two modifiers are added, in this order, and getDescription does not include their text,
     * unlike the other hero types here.
     */
    public Innkeeper() {
        addModifier(new DrinkWithMeItem());
        addModifier(new MeaningOfHaste());
    }

    @Override public int getMaxLevel() { return 1; }

    @Override public String getAssetKey() { return "innkeeper_512"; }
    @Override public boolean isPlayable() { return false; }
    @Override public boolean isNpc() { return true; }

    @Override public String getName() { return "Innkeeper"; }
    @Override public String getVersion() { return "1.0"; }
    @Override public String getDescription() {
        return "Welcome traveller!";
    }

    @Override public Rarity getRarity() { return Rarity.Legendary; }
    @Override public String getAuthor() { return "Sam Example"; }
}
