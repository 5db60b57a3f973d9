/*
 * Attack speed boost with fixed values 0.5 and 0.002, carried by Seven-leagues Boots.
 */
package app.items;

import game.ability.AttackSpeedBoost;

public strictfp class GreatStrides extends AttackSpeedBoost {

    public GreatStrides() {
        super(0.5f, 0.002f);
    }

    @Override
    public String getFlavorText() { return "Great Strides"; }

}
