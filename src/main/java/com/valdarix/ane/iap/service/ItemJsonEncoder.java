/*
 * Turns item lists into JSON array text, with one object per entry in list order. An item object
 * has productId, type, title, description and price. A purchased item object has productId, type,
 * signature and purchaseData. The list form and the single form for purchases both go through
 * toJson, so their objects have the same shape. An empty list gives "[]", and any JSONException is
 * passed on to the caller.
 */
package com.valdarix.ane.iap.service;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Encodes items as the JSON text the ActionScript side reads from a status event.
 */
public class ItemJsonEncoder
{
    public static String itemsToJsonString(List<Item> items) throws JSONException
    {
        JSONArray array = new JSONArray();
        for (Item item : items) {
            JSONObject object = new JSONObject();
            // With org.json, putting a null value removes the key, so a field that is null is left
            // out of its object.
            object.put("productId", item.productId);
            object.put("type", item.type);
            object.put("title", item.title);
            object.put("description", item.description);
            object.put("price", item.price);
            array.put(object);
        }
        return array.toString();
    }

    public static String purchasedItemsToJsonString(List<PurchasedItem> purchasedItems) throws JSONException
    {
        JSONArray array = new JSONArray();
        for (PurchasedItem purchasedItem : purchasedItems) {
            array.put(toJson(purchasedItem));
        }
        return array.toString();
    }

    public static String purchasedItemToJsonString(PurchasedItem purchasedItem) throws JSONException
    {
        // Unlike the list form, this gives a bare object that is not wrapped in an array.
        return toJson(purchasedItem).toString();
    }

    private static JSONObject toJson(PurchasedItem purchasedItem) throws JSONException
    {
        JSONObject object = new JSONObject();
        object.put("productId", purchasedItem.productId);
        object.put("type", purchasedItem.type);
        object.put("signature", purchasedItem.signature);
        object.put("purchaseData", purchasedItem.purchaseData);
        return object;
    }
}
