/*
 * Common item with one ability, Attractive Coins, an armor upgrade. Its other members return a
 * fixed title number, description string, flavor text, sprite name and rarity.
 */
package app.items;

import game.Rarity;

public strictfp class GoldCoins extends BaseItem {

    public GoldCoins() {
        super(
            new AttractiveCoins()
        );
    }

    @Override
    public int getTitle() { return 5; }

    @Override
    public String getName() { return "Gold coins"; }

    @Override
    public String getDescription2() { return "0.2"; }

    @Override
    public String getSprite() { return "This money makes money."; }

    @Override
    public String getSpriteName() { return "0061_money_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Common; }

}
