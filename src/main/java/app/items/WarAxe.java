/*
 * Uncommon item carrying one Axtinction splatter ability. Its other members return a fixed title
 * number, description string, flavor text, sprite name and rarity.
 */
package app.items;

import game.Rarity;

public strictfp class WarAxe extends BaseItem {

    public WarAxe() {
        super(
            new Axtinction()
        );
    }

    @Override
    public int getTitle() { return 22; }

    @Override
    public String getName() { return "War Axe"; }

    @Override
    public String getDescription2() { return "0.2"; }

    @Override
    public String getSprite() { return "Made for war. Thirsty for blood."; }

    @Override
    public String getSpriteName() { return "war_axe"; }

    @Override
    public Rarity getRarity() { return Rarity.Uncommon; }

}
