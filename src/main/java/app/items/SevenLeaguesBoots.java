/*
 * Rare item carrying one Great Strides ability, an attack speed boost of 0.5 and 0.002. The
 * remaining members return constant title number, description, flavor text, sprite name and
 * rarity.
 */
package app.items;

import game.Rarity;

public strictfp class SevenLeaguesBoots extends BaseItem {

    public SevenLeaguesBoots() {
        super(
            new GreatStrides()
        );
    }

    @Override
    public int getTitle() { return 40; }

    @Override
    public String getName() { return "Seven-leagues Boots"; }

    @Override
    public String getDescription2() { return "0.2"; }

    @Override
    public String getSprite() {
        return "These famous boots allow the carrier to stride seven leagues per step.";
    }

    @Override
    public String getSpriteName() { return "0051_dash_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Rare; }
}
