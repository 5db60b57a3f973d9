package app.items;

import game.GameContext;
import game.Rarity;

/**
 * Defines an uncommon item whose single ability depends on the game version in GameContext, read
 * once when the item is constructed.
 */
public strictfp class PaintingOfSoleaItem extends BaseItem {

    public PaintingOfSoleaItem() {
        // Version 29 and above get SoleaRelic, and anything lower gets LegacySoleaRelic. The
        // choice is fixed at construction and passed to BaseItem.
        super(GameContext.get().version >= 29 ? new SoleaRelic() : new LegacySoleaRelic());
    }

    @Override
    public int getTitle() {
        return 21;
    }

    @Override
    public String getName() {
        return "Painting of Solea";
    }

    @Override
    public String getDescription2() {
        return "0.7";
    }

    @Override
    public String getSprite() {
        return "This painting shows an unnaturally pretty girl.";
    }

    @Override
    public String getSpriteName() {
        return "pretty_girl";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Uncommon;
    }

    @Override
    public String getFaction() {
        return "easelwright";
    }
}
