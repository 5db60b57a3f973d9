/*
 * A Rare item that holds three effects, VikingsLuck, VikingStrength and VikingPerk, in the order
 * that BaseItem searches and visits them. It also replaces BaseItem's default faction.
 */
package app.items;

import game.Rarity;
import game.ability.VikingPerk;

public strictfp class VikingHelmet extends BaseItem {


    public VikingHelmet() {
        super(new VikingsLuck(), new VikingStrength(), new VikingPerk());

    }

    @Override
    public int getTitle() {
        return 58;
    }

    @Override
    public String getName() {
        return "Viking Helmet";
    }

    @Override
    public String getDescription2() {
        return "0.9";
    }

    @Override
    public String getSprite() {
        return "Whoever wears this helmet, will look badass.";
    }

    @Override
    public String getSpriteName() {
        return "viking_helmet_512";
    }

    @Override
    public Rarity getRarity() {
        return Rarity.Rare;
    }


    @Override
    public String getFaction() {
        return "pixelfox";
    }
}
