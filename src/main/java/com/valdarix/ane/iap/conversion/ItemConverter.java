/*
 * Copies the five string properties of an ActionScript item object into a new Item, giving null
 * instead if any step throws.
 */
package com.valdarix.ane.iap.conversion;

import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.service.Item;

public class ItemConverter extends ObjectConverter
{
    public static Item fromActionScript(FREObject asObject)
    {
        Item item;
        try {
            item = new Item();
            item.productId = getString(asObject, "productId");
            item.type = getString(asObject, "type");
            item.title = getString(asObject, "title");
            item.description = getString(asObject, "description");
            item.price = getString(asObject, "price");
        }
        catch (Exception e) {
            item = null;
        }
        return item;
    }
}
