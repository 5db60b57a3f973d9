/*
 * Rare item bundling three fresh abilities: its own necklace ability, the eldritch trait, and the
 * Wealthy Sea Captain set effect. That set effect is shared with Obed Marsh's Rifle and grants a
 * slot when both are carried; the remaining members return fixed display values.
 */
package app.items;

import game.Rarity;
import game.ability.EldritchTrait;

public strictfp class EldritchNecklace extends BaseItem {

    public EldritchNecklace() {

        // Each item instance builds its own ability objects, so two necklaces do not share ability
        // state.
        super(
            new EldritchNecklaceAbility(),
            new EldritchTrait(),
            new WealthySeaCaptain()
        );
    }

    @Override
    public int getTitle() { return 45; }

    @Override
    public boolean isElite() { return false; }

    @Override
    public String getName() { return "Obed Marsh's Necklace"; }

    @Override
    public String getDescription2() { return "2.2"; }

    @Override
    public String getSprite() { return "Gift of the Old Ones."; }

    @Override
    public boolean isTargetable() { return true; }

    @Override
    public String getSpriteName() { return "eldritch_necklace"; }

    @Override
    public Rarity getRarity() { return Rarity.Rare; }

}
