/*
 * Rare item that is the counterpart of Obed Marsh's Necklace. It carries its own rifle ability,
 * the eldritch trait and the Wealthy Sea Captain set effect, which counts both pieces.
 */
package app.items;

import game.Rarity;
import game.ability.EldritchTrait;

public strictfp class EldritchRifle extends BaseItem {

    public EldritchRifle() {
        // New ability objects are created per rifle, so their state stays separate from any other
        // item's.
        super(
            new EldritchRifleAbility(),
            new EldritchTrait(),
            new WealthySeaCaptain()
        );
    }

    @Override
    public int getTitle() { return 45; }

    @Override
    public boolean isElite() { return false; }

    @Override
    public String getName() { return "Obed Marsh's Rifle"; }

    @Override
    public String getDescription2() { return "2.2"; }

    @Override
    public String getSprite() { return "The Terror of Devil Reef."; }

    @Override
    public boolean isTargetable() { return true; }

    @Override
    public String getSpriteName() { return "eldritch_rifle"; }

    @Override
    public Rarity getRarity() { return Rarity.Rare; }

}
