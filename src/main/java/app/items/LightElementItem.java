/*
 * Element item fixed to the Light armor weight through the ElementItem constructor.
 */
package app.items;

import game.ArmorWeight;

public strictfp class LightElementItem extends ElementItem {
    
    public LightElementItem() {
        super(ArmorWeight.Light);
        
    }

}
