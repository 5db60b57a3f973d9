/*
 * An Uncommon item whose effects are CursedStrength and Grasp, searched and visited in that order.
 * Its other overrides return fixed values.
 */
package app.items;

import game.Rarity;
import game.ability.Grasp;

public strictfp class EldritchClaw extends BaseItem {


    public EldritchClaw() {
        super(new CursedStrength(), new Grasp());

    }

    @Override
    public int getTitle() {
        return 30;
    }

    @Override
    public boolean isElite() {
        return false;
    }

    @Override
    public String getName() {
        return "Eldritch Claw";
    }

    @Override
    public String getDescription2() {
        return "2.2";
    }

    @Override
    public String getSprite() {
        return "Looking at your hand, you realize you became the very thing you feared.";
    }

    @Override
    public boolean isTargetable() {
        return true;
    }

    @Override
    public String getSpriteName() {
        return "eldritch_claw";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Uncommon;
    }

}
