/*
 * Common item granting Smelly Boots, an attack speed boost built from 0.08 and 0. All other
 * members are constant display values: title number, description, flavor text, sprite name and
 * rarity.
 */
package app.items;

import game.Rarity;

public strictfp class LeatherBoots extends BaseItem {

    public LeatherBoots() {
        super(
            new SmellyBoots()
        );
    }

    @Override
    public int getTitle() { return 1; }

    @Override
    public String getName() { return "Leather Boots"; }

    @Override
    public String getDescription2() { return "0.2"; }

    @Override
    public String getSprite() {
        return "The carrier runs faster, trying to escape these boots' awful odor.";
    }

    @Override
    public String getSpriteName() { return "0086_Cloth_Boots_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Common; }

}
