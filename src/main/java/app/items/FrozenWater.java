/*
 * Common item combining the Gold Bonus ability with a Frozen set effect. Gold Bonus adds 0.3
 * damage and lowers the weapon multiplier by 0.2. The other members return fixed title,
 * description, flavor text, sprite, rarity and faction values.
 */
package app.items;

import game.Rarity;

public strictfp class FrozenWater extends BaseItem {

    public FrozenWater() {
        super(
            new GoldBonus(),
            new FrozenSet()
        );
    }

    @Override
    public int getTitle() { return 13; }


    @Override
    public String getName() { return "Frozen Water"; }

    @Override
    public String getDescription2() { return "0.8"; }

    @Override
    public String getSprite() { return "This water has been frozen for ages."; }

    @Override
    public String getSpriteName() { return "frozen_water_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Common; }


    @Override
    public String getFaction() { return "Tamsin Vale"; }

}
