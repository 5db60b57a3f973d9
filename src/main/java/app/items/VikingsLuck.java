/*
 * Luck upgrade with fixed values 0.2 and 0, named Viking's Luck.
 */
package app.items;

import game.ability.LuckUpgrade;

public strictfp class VikingsLuck extends LuckUpgrade {

    public VikingsLuck() {
        super(0.2f, 0f);
    }

    @Override
    public String getFlavorText() { return "Viking's Luck"; }
}
