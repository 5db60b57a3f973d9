/*
 * Runs one purchase flow. call converts the ActionScript item and payload, asks the service for a
 * purchase intent, and launches it from the AIR activity. The purchase screen's outcome comes back
 * through onActivityResult. The item and context are held in fields between these two steps, and
 * this object is registered as an activity result listener for that span. The overridden
 * dispatchResult clears the context and unregisters the listener, so every path that reports a
 * result ends the flow.
 */
package com.valdarix.ane.iap.functions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.RemoteException;

import com.adobe.air.ActivityResultCallback;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.conversion.ItemConverter;
import com.valdarix.ane.iap.conversion.ObjectConverter;
import com.valdarix.ane.iap.functions.core.ServiceFunction;
import com.valdarix.ane.iap.functions.core.ServiceResultCode;
import com.valdarix.ane.iap.service.Item;
import com.valdarix.ane.iap.service.ItemJsonEncoder;
import com.valdarix.ane.iap.service.PurchasedItem;
import com.valdarix.ane.iap.service.Service;

import org.json.JSONException;

public class StartItemPurchase extends ServiceFunction implements ActivityResultCallback
{
    /**
     * Tags the launched purchase screen so that onActivityResult can pick out its own result among
     * those delivered to the AIR activity.
     */
    private static final int REQUEST_CODE = 100001;

    /**
     * Holds the item of the current purchase; parsePurchasedItem later copies its product id and
     * type.
     */
    private Item item;
    /**
     * Non-null only while a purchase is in progress; onActivityResult ignores results when it is
     * null.
     */
    private FREContext context;

    public StartItemPurchase(Service service)
    {
		super(service);
	}

	@Override
	public FREObject call(final FREContext context, FREObject[] args)
    {
        this.context = context;
        item = ItemConverter.fromActionScript(args[0]);
        // The listener is registered before the service call, so an error dispatched below also
        // unregisters it through the overridden dispatchResult.
        getWrapper().addActivityResultListener(this);

        String developerPayload = ObjectConverter.toString(args[1]);

        try {
            Service.PurchaseIntentResult purchaseIntentResult = new Service.PurchaseIntentResult();
            // The service fills purchaseIntentResult with the intent to show and returns 0 on
            // success.
            int response = service.startItemPurchase(item, developerPayload, purchaseIntentResult);
            if (response != 0) {
                dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_SERVICE_ERROR, "" + response);
            } else {
                // On success nothing is dispatched yet; the flow stays open until the activity
                // result arrives.
                displayPurchaseIntent(context, purchaseIntentResult.purchaseIntent);
            }
        }
        catch (RemoteException e) {
            dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_CONNECTION_ERROR, e.getMessage());
        }
        catch (IntentSender.SendIntentException e) {
            dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_INTENT_ERROR, e.getMessage());
        }

		return null;
	}

    private void displayPurchaseIntent(FREContext context, PendingIntent purchaseIntent) throws IntentSender.SendIntentException
    {
        Activity activity = context.getActivity();
        // The empty fill-in Intent and zero flag values add nothing to the intent being sent.
        activity.startIntentSenderForResult(purchaseIntent.getIntentSender(), REQUEST_CODE, new Intent(), 0, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_CODE && context != null) {
            // A cancelled screen or missing data reports the raw result code. For example,
            // Activity.RESULT_CANCELED is sent as "0".
            if (data == null || resultCode != Activity.RESULT_OK) {
                dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_INTENT_ERROR, "" + resultCode);
            } else {
                PurchasedItem purchasedItem = parsePurchasedItem(data);
                try {
                    String purchaseResultJsonString = ItemJsonEncoder.purchasedItemToJsonString(purchasedItem);
                    dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_SUCCESS, purchaseResultJsonString);
                }
                catch (JSONException e) {
                    dispatchResult(context, ServiceResultCode.ITEM_PURCHASE_JSON_ERROR, e.getMessage());
                }
            }
        }
    }

    @Override
    protected void dispatchResult(FREContext context, ServiceResultCode result, String message)
    {
        // Clearing context before dispatching makes any later result for this request a no-op.
        this.context = null;
        getWrapper().removeActivityResultListener(this);
        super.dispatchResult(context, result, message);
    }

    private PurchasedItem parsePurchasedItem(Intent data)
    {
        PurchasedItem purchasedItem = new PurchasedItem();
        purchasedItem.productId = item.productId;
        purchasedItem.type = item.type;
        // Signature and purchase data come from the returned Intent's extras; product id and type
        // come from the item saved in call.
        purchasedItem.signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
        purchasedItem.purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
        return purchasedItem;
    }
}
