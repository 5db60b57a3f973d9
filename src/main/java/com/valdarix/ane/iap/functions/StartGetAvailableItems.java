/*
 * Handles the ActionScript request for available items. It reads an item type and a list of item
 * ids, then queries the service inside a background operation, so call returns null at once. The
 * outcome arrives later as an event: a JSON array of the items on success, or an error code. The
 * error code carries the JSON failure message, the service's numeric response, or the connection
 * failure message.
 */
package com.valdarix.ane.iap.functions;

import android.os.RemoteException;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.conversion.ObjectConverter;
import com.valdarix.ane.iap.functions.core.ServiceFunction;
import com.valdarix.ane.iap.functions.core.ServiceResultCode;
import com.valdarix.ane.iap.service.AsyncServiceOperation;
import com.valdarix.ane.iap.service.Item;
import com.valdarix.ane.iap.service.ItemJsonEncoder;
import com.valdarix.ane.iap.service.Service;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class StartGetAvailableItems extends ServiceFunction
{
    public StartGetAvailableItems(Service service)
    {
		super(service);
	}

    @Override
    public FREObject call(final FREContext context, FREObject[] args)
    {
        // args[0] and args[1] must exist. Either may convert to null, for example when args[1] is
        // not an array.
        String itemType = ObjectConverter.toString(args[0]);
        List<String> itemIds = ObjectConverter.toStringList(args[1]);

        final AsyncServiceOperation operation = new AsyncServiceOperation();
        operation.start(new Runnable() {
            @Override
            public void run()
            {
                try {
                    List<Item> availableItems = new ArrayList<Item>();
                    // The service fills availableItems in place and returns a response code, where
                    // 0 means success.
                    int response = service.getAvailableItems(itemType, itemIds, availableItems);
                    if (response == 0) {
                        try {
                            String result = ItemJsonEncoder.itemsToJsonString(availableItems);
                            dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_AVAILABLE_ITEMS_SUCCESS, result);
                        }
                        catch (JSONException e) {
                            dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_AVAILABLE_ITEMS_JSON_ERROR, e.getMessage());
                        }
                    } else {
                        // A nonzero response such as 5 is reported as the string "5".
                        dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_AVAILABLE_ITEMS_SERVICE_ERROR, "" + response);
                    }
                }
                catch (RemoteException e) {
                    // A RemoteException means the service call itself failed, which is kept apart
                    // from a nonzero service response.
                    dispatchResultOnMainThread(operation, context, ServiceResultCode.GET_AVAILABLE_ITEMS_CONNECTION_ERROR, e.getMessage());
                }
            }
        });

        return null;
    }
}
