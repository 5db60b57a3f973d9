/*
 * Subclasses keep the Service passed in at construction and report each outcome through
 * dispatchResult, which logs it under the extension's tag and then sends the status event to the
 * given context. The overloads without a message pass an empty string. When the work runs on the
 * thread that AsyncServiceOperation.start creates, dispatchResultOnMainThread posts the same
 * dispatch through that operation's main-thread handler. As a result, the event is always sent
 * from the main thread. getWrapper returns the AIR activity wrapper for subclasses that need the
 * activity.
 */
package com.valdarix.ane.iap.functions.core;

import android.util.Log;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.valdarix.ane.iap.service.AsyncServiceOperation;
import com.valdarix.ane.iap.service.Service;

/**
 * A native function that calls the billing service and answers with a status event: the result
 * code's name as the event code and the message, if any, as its level.
 */
public abstract class ServiceFunction implements FREFunction
{
    protected final Service service;

    public ServiceFunction(Service service)
    {
        this.service = service;
    }

    protected AndroidActivityWrapper getWrapper()
    {
        return AndroidActivityWrapper.GetAndroidActivityWrapper();
    }

    protected void dispatchResult(FREContext context, ServiceResultCode result)
    {
        // The empty string keeps the event's level a string rather than null.
        dispatchResult(context, result, "");
    }

    protected void dispatchResult(FREContext context, ServiceResultCode result, String message)
    {
        Log.i("ANE-InAppPurchase", result + " " + message);
        context.dispatchStatusEventAsync(result.toString(), message);
    }

    protected void dispatchResultOnMainThread(AsyncServiceOperation operation, final FREContext context, final ServiceResultCode result)
    {
        dispatchResultOnMainThread(operation, context, result, "");
    }

    protected void dispatchResultOnMainThread(AsyncServiceOperation operation, final FREContext context, final ServiceResultCode result, final String message)
    {
        // The parameters are final so that this anonymous Runnable can capture them and use them
        // later on the main thread.
        operation.runOnMainThread(new Runnable() {
            @Override
            public void run()
            {
                dispatchResult(context, result, message);
            }
        });
    }
}
