/*
 * Uncommon item whose single ability is Wannabe Guard, created fresh for each lance. The remaining
 * members supply a fixed title number, description string, flavor text, sprite name and rarity.
 */
package app.items;

import game.Rarity;

public strictfp class GuardLance extends BaseItem {
    
    public GuardLance() {
        super(
            new WannabeGuard()
        );
    }

    @Override
    public int getTitle() { return 21; }

    @Override
    public String getName() { return "Guard Lance"; }

    @Override
    public String getDescription2() { return "2.0"; }

    @Override
    public String getSprite() { return "Great to lean against."; }

    @Override
    public String getSpriteName() { return "guard_lance"; }

    @Override
    public Rarity getRarity() { return Rarity.Uncommon; }
}
