/*
 * A Common item whose effects are a ClamBody and a DeepWhispers ability. Its other overrides
 * return fixed display values.
 */
package app.items;

import game.Rarity;
import game.ability.DeepWhispers;

public strictfp class EldritchClam extends BaseItem {


    public EldritchClam() {
        super(new ClamBody(), new DeepWhispers());

    }

    @Override
    public int getTitle() {
        return 7;
    }

    @Override
    public boolean isElite() {
        return false;
    }

    @Override
    public String getName() {
        return "Eldritch Clam";
    }

    @Override
    public String getDescription2() {
        return "2.2";
    }

    @Override
    public String getSprite() {
        return "Taken from the deep ocean, it whispers stories from unseen horror.";
    }

    @Override
    public boolean isTargetable() {
        return true;
    }

    @Override
    public String getSpriteName() {
        return "eldritch_clam";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Common;
    }

}
