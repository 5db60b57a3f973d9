/*
 * Binds to the Play Store billing service and keeps its binder once connected. Each query method
 * then calls the binder with API version 3 and this app's package name. init has to reach
 * onSuccess before isBillingSupported, getAvailableItems, getPurchasedItems or startItemPurchase
 * is called, because they all use billing directly. Results go into lists or a
 * PurchaseIntentResult that the caller supplies. dispose unbinds the connection and drops the
 * binder.
 */
package com.valdarix.ane.iap.service;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Play's in-app billing service (API version 3). Every call answers with the service's
 * response code, 0 meaning OK, and fills the given list or result on success.
 */
public class Service
{
    private static final int API_VERSION = 3;
    private static final int RESULT_OK = 0;
    /** Play's code for a fatal error, used here when the service answers with unreadable details. */
    private static final int RESULT_ERROR = 6;

    public interface InitComplete
    {
        void onSuccess();

        void onError(InitError error);
    }

    public enum InitError
    {
        SERVICE_UNAVAILABLE
    }

    public static class PurchaseIntentResult
    {
        public PendingIntent purchaseIntent;
    }

    private final Context context;
    /**
     * Set when the service connects and cleared on disconnect and on dispose. The query methods
     * need it to be set.
     */
    private IInAppBillingService billing;
    /**
     * Kept so that dispose can unbind it; it stays null while nothing is bound.
     */
    private ServiceConnection connection;

    public Service(Context context)
    {
        this.context = context;
    }

    /**
     * Binds to the billing service. The callback runs on the main thread once the service is
     * connected, or at once if it cannot be bound.
     */
    public void init(final InitComplete callback)
    {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder)
            {
                Log.i("ANE-InAppPurchase", "Billing service connected.");
                billing = IInAppBillingService.Stub.asInterface(binder);
                // If the service disconnects and comes back while still bound, this runs again and
                // onSuccess is called a second time.
                callback.onSuccess();
            }

            @Override
            public void onServiceDisconnected(ComponentName name)
            {
                Log.i("ANE-InAppPurchase", "Billing service disconnected.");
                billing = null;
            }
        };

        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        // Limiting the intent to the Play Store package means only that app's service can be
        // bound.
        intent.setPackage("com.android.vending");
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            // The connection was never registered, so it is dropped here; dispose then skips
            // unbindService, which would throw for an unknown connection.
            connection = null;
            callback.onError(InitError.SERVICE_UNAVAILABLE);
        }
    }

    public void dispose()
    {
        // This guard makes a second dispose, or a dispose after a failed bind, do nothing but
        // clear billing.
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        billing = null;
    }

    public int isBillingSupported(String type) throws RemoteException
    {
        return billing.isBillingSupported(API_VERSION, context.getPackageName(), type);
    }

    public int getAvailableItems(String type, List<String> itemIds, List<Item> availableItems) throws RemoteException
    {
        Bundle query = new Bundle();
        // The list is copied because Bundle.putStringArrayList takes an ArrayList.
        query.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(itemIds));
        Bundle details = billing.getSkuDetails(API_VERSION, context.getPackageName(), type, query);
        int response = details.getInt("RESPONSE_CODE");
        if (response == RESULT_OK) {
            try {
                // Each entry is one JSON string. A missing productId or type makes getString
                // throw. A missing title, description or price becomes "" through optString.
                for (String json : details.getStringArrayList("DETAILS_LIST")) {
                    JSONObject detail = new JSONObject(json);
                    Item item = new Item();
                    item.productId = detail.getString("productId");
                    item.type = detail.getString("type");
                    item.title = detail.optString("title");
                    item.description = detail.optString("description");
                    item.price = detail.optString("price");
                    availableItems.add(item);
                }
            }
            catch (JSONException e) {
                Log.e("ANE-InAppPurchase", "Unreadable item details.", e);
                // Items parsed before the unreadable entry stay in availableItems.
                response = RESULT_ERROR;
            }
        }
        return response;
    }

    /**
     * Collects the owned items of the type over all pages the service answers with.
     */
    public int getPurchasedItems(String type, List<PurchasedItem> purchasedItems) throws RemoteException
    {
        // A null token asks for the first page.
        String continuationToken = null;
        do {
            Bundle owned = billing.getPurchases(API_VERSION, context.getPackageName(), type, continuationToken);
            int response = owned.getInt("RESPONSE_CODE");
            if (response != RESULT_OK) {
                // Items collected from earlier pages stay in purchasedItems.
                return response;
            }
            List<String> productIds = owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
            List<String> purchaseData = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The three lists run in parallel: for example, the second product id belongs with the
            // second purchase data and the second signature.
            for (int i = 0; i < productIds.size(); i++) {
                PurchasedItem item = new PurchasedItem();
                item.productId = productIds.get(i);
                // The type is the one queried, not a value read from the purchase data.
                item.type = type;
                item.purchaseData = purchaseData.get(i);
                item.signature = signatures.get(i);
                purchasedItems.add(item);
            }
            // The key is absent on the last page, so getString returns null and the loop ends.
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (continuationToken != null);
        return RESULT_OK;
    }

    public int startItemPurchase(Item item, String developerPayload, PurchaseIntentResult result) throws RemoteException
    {
        Bundle buy = billing.getBuyIntent(API_VERSION, context.getPackageName(), item.productId, item.type, developerPayload);
        int response = buy.getInt("RESPONSE_CODE");
        if (response == RESULT_OK) {
            // The intent is set only on OK; on any other code the result is left unchanged.
            result.purchaseIntent = buy.getParcelable("BUY_INTENT");
        }
        return response;
    }
}
