/*
 * Attack speed boost built from 0.08 and 0, carried by Leather Boots.
 */
package app.items;

import game.ability.AttackSpeedBoost;

public strictfp class SmellyBoots extends AttackSpeedBoost {

    public SmellyBoots() {
        super(0.08f, 0f);
    }

    @Override
    public String getFlavorText() { return "Smelly Boots, Speedy Feet"; }
}
