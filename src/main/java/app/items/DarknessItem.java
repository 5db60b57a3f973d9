/*
 * An element item fixed to ArmorWeight.Darkness through ElementItem's constructor.
 */
package app.items;

import game.ArmorWeight;

public strictfp class DarknessItem extends ElementItem {
    public DarknessItem() {
        super(ArmorWeight.Darkness);
    }


}
