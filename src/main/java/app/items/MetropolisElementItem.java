/*
 * Element item fixed to the Metropolis armor weight through ElementItem's constructor.
 */
package app.items;

import game.ArmorWeight;

public strictfp class MetropolisElementItem extends ElementItem {
    
    public MetropolisElementItem() {
        super(ArmorWeight.Metropolis);
    }
}
