/*
 * Armor upgrade ability built from the fixed values 0.2 and 0.005; the Gold Coins item carries it.
 */
package app.items;

import game.ability.ArmorUpgrade;

public strictfp class AttractiveCoins extends ArmorUpgrade {

    public AttractiveCoins() {
        super(0.2f, 0.005f);

    }

    @Override
    public  String getFlavorText() { return "Attractive Coins"; }

}
