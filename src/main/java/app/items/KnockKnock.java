/*
 * A SplatterTrait built with arguments 0.05 and 0, with its own flavor text.
 */
package app.items;

import game.ability.SplatterTrait;

public strictfp class KnockKnock extends SplatterTrait {
    public KnockKnock() {
        super(0.05f,0);
    }

    @Override
    public String getFlavorText() {
        return "Knock, Knock!";
    }
}
