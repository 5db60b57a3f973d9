/*
 * A Legendary item whose only effect is ExperienceTradeoff. It also reports isMoving as true and
 * replaces BaseItem's default faction.
 */
package app.items;

import game.Rarity;

public strictfp class UselessMachine extends BaseItem {


    public UselessMachine() {
        super(new ExperienceTradeoff());

    }

    @Override
    public int getTitle() {
        return 160;
    }

    @Override
    public String getName() {
        return "The Useless Machine";
    }

    @Override
    public String getDescription2() {
        return "2.0";
    }

    @Override
    public String getSprite() {
        return "Nobody knows what it's supposed to do.";
    }

    @Override
    public boolean isMoving() {
        return true;
    }

    @Override
    public String getSpriteName() {
        return "useleass_machine";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Legendary;
    }


    @Override
    public String getFaction() {
        return "Moonquill";
    }
}
