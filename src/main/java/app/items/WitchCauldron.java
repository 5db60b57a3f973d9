/*
 * Rare item carrying one Tasty Potions ability, which raises tracked Adventurers' experience while
 * they stay tracked. The other members return constant display values.
 */
package app.items;

import game.Rarity;

public strictfp class WitchCauldron extends BaseItem {

    public WitchCauldron() {
        super(
            new TastyPotions()
        );
    }

    @Override
    public int getTitle() { return 50; }

    @Override
    public String getName() { return "Herb Witch's Cauldron"; }

    @Override
    public String getDescription2() { return "0.4"; }

    @Override
    public String getSprite() { return "This cauldron is the property of a very famous witch."; }

    @Override
    public String getSpriteName() { return "cauldron_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Rare; }

}
