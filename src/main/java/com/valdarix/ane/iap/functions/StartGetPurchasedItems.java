/*
 * Handles the ActionScript request for items already purchased of one type. The service is queried
 * inside a background operation, so call returns null immediately. The result is dispatched later
 * as an event. Success carries the purchases encoded as a JSON string. A failure carries the JSON
 * error message, the nonzero response code as text, or the remote connection error message.
 */
package com.valdarix.ane.iap.functions;

import android.os.RemoteException;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.conversion.ObjectConverter;
import com.valdarix.ane.iap.functions.core.ServiceFunction;
import com.valdarix.ane.iap.functions.core.ServiceResultCode;
import com.valdarix.ane.iap.service.AsyncServiceOperation;
import com.valdarix.ane.iap.service.ItemJsonEncoder;
import com.valdarix.ane.iap.service.PurchasedItem;
import com.valdarix.ane.iap.service.Service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StartGetPurchasedItems extends ServiceFunction
{
    public StartGetPurchasedItems(Service service)
    {
		super(service);
	}

    @Override
    public FREObject call(final FREContext context, FREObject[] args)
    {
        // Only args[0] is read; a non-string value converts to null and is passed to the service
        // as is.
        String itemType = ObjectConverter.toString(args[0]);

        final AsyncServiceOperation operation = new AsyncServiceOperation();
        operation.start(new Runnable() {
            @Override
            public void run()
            {
                try {
                    List<PurchasedItem> purchasedItems = new ArrayList<PurchasedItem>();
                    // Results are collected into the list passed in, and the return value decides
                    // success: only 0 leads to JSON encoding.
                    int response = service.getPurchasedItems(itemType, purchasedItems);
                    if (response == 0) {
                        try {
                            String result = ItemJsonEncoder.purchasedItemsToJsonString(purchasedItems);
                            dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_PURCHASED_ITEMS_SUCCESS, result);
                        }
                        catch (JSONException e) {
                            dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_PURCHASED_ITEMS_JSON_ERROR, e.getMessage());
                        }
                    } else {
                        // The numeric response is sent as text, so a response of 7 arrives as "7".
                        dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_PURCHASED_ITEMS_SERVICE_ERROR, "" + response);
                    }
                }
                catch (RemoteException e) {
                    // Connection failures get their own result code, distinct from a service error
                    // response.
                    dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_PURCHASED_ITEMS_CONNECTION_ERROR, e.getMessage());
                }
            }
        });

        return null;
    }
}
