/*
 * Connects the AIR native extension to the billing service. getFunctions maps five
 * ActionScript-callable names to function objects, and all of them share one Service instance.
 * That instance is created lazily from the application context on first use. It is kept until
 * dispose releases it and clears the field, so a later getFunctions call would build a new one.
 */
package com.valdarix.ane.iap;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.valdarix.ane.iap.functions.StartGetAvailableItems;
import com.valdarix.ane.iap.functions.StartGetPurchasedItems;
import com.valdarix.ane.iap.functions.StartInit;
import com.valdarix.ane.iap.functions.StartIsBillingSupported;
import com.valdarix.ane.iap.functions.StartItemPurchase;
import com.valdarix.ane.iap.service.Service;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext
{
    private Service service = null;

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Fetching the service once here hands the same instance to all five functions.
        Service service = getService();

        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("startInit", new StartInit(service));
        functions.put("startIsBillingSupported", new StartIsBillingSupported(service));
        functions.put("startGetAvailableItems", new StartGetAvailableItems(service));
        functions.put("startGetPurchasedItems", new StartGetPurchasedItems(service));
        functions.put("startItemPurchase", new StartItemPurchase(service));
        return functions;
    }

    @Override
    public void dispose() {
        if (service != null) {
            Log.i("ANE-InAppPurchase", "Disposing extension context.");
            service.dispose();
            // Clearing the field makes a second dispose call do nothing.
            service = null;
        }
    }

    private Service getService()
    {
        if (service == null) {
            // The application context outlives the activity, so the service is not bound to the
            // activity's lifetime.
            Context context = getActivity().getApplication().getApplicationContext();
            service = new Service(context);
        }
        return service;
    }
}
