/*
 * A SplatterTrait built with arguments 0.5 and 0.01, with its own flavor text.
 */
package app.items;

import game.ability.SplatterTrait;

public strictfp class VikingStrength extends SplatterTrait {
    public VikingStrength() {
        super(0.5f,0.01f);
    }

    @Override
    public strictfp String getFlavorText() {
        return "Viking's Strength";
    }
}
