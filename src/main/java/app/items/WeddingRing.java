/*
 * Abstract Unique item whose subclasses choose the value passed to the Wedding Ring ability. Each
 * subclass supplies only its constructor value and name. Shared members fix the title, isAttacking
 * false, description string, flavor text, sprite, rarity and faction string.
 */
package app.items;

import game.Rarity;

public abstract strictfp class WeddingRing extends BaseItem {

    public WeddingRing(int effectValue) {
        super(
            new WeddingRingAbility(effectValue)
        );
    }

    @Override
    public int getTitle() { return 71; }

    @Override
    public boolean isAttacking() { return false; }

    @Override
    public String getDescription2() { return "0.9"; }

    @Override
    public String getSprite() { return "Bound for eternity."; }

    @Override
    public String getSpriteName() { return "wedding_ring_512"; }

    @Override
    public Rarity getRarity() { return Rarity.Unique; }

    @Override
    public String getFaction() { return "quill2041"; }

}
