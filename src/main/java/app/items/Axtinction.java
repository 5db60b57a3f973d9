/*
 * Splatter trait ability with fixed values 0.25 and 0.005, carried by the War Axe item.
 */
package app.items;

import game.ability.SplatterTrait;

public strictfp class Axtinction extends SplatterTrait {

    public Axtinction() {
        super(0.25f, 0.005f);
    }

    @Override
    public String getFlavorText() { return "Axtinction"; }

}
