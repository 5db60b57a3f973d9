/*
 * Element item fixed to the Nature armor weight via the ElementItem constructor.
 */
package app.items;

import game.ArmorWeight;

public strictfp class NatureElementItem extends ElementItem {
    
    public NatureElementItem() {
        super(ArmorWeight.Nature);
    }


}
