/*
 * Asks the service whether billing is supported for the type given from ActionScript. The check
 * runs inside a background operation and call returns null at once. The answer arrives as an
 * event: success with no message, a service error carrying the nonzero response as text, or a
 * connection error with the exception message.
 */
package com.valdarix.ane.iap.functions;

import android.os.RemoteException;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.conversion.ObjectConverter;
import com.valdarix.ane.iap.functions.core.ServiceFunction;
import com.valdarix.ane.iap.functions.core.ServiceResultCode;
import com.valdarix.ane.iap.service.AsyncServiceOperation;
import com.valdarix.ane.iap.service.Service;

public class StartIsBillingSupported extends ServiceFunction
{
    public StartIsBillingSupported(Service service)
    {
		super(service);
	}

    @Override
    public FREObject call(final FREContext context, FREObject[] args)
    {
        Log.i("ANE-InAppPurchase", "Starting isBillingSupported");

        // The billing type is the first argument; a non-string value becomes null.
        String type = ObjectConverter.toString(args[0]);

        final AsyncServiceOperation operation = new AsyncServiceOperation();
        operation.start(new Runnable() {
            @Override
            public void run()
            {
                try {
                    // A response of 0 means supported; any other value is treated as unsupported
                    // or failed.
                    int response = service.isBillingSupported(type);
                    if (response == 0) {
                        dispatchResultOnMainThread(operation, context, ServiceResultCode.IS_BILLING_SUPPORTED_SUCCESS);
                    } else {
                        // For example, a response of 3 is dispatched with the message "3".
                        dispatchResultOnMainThread(operation, context, ServiceResultCode.IS_BILLING_SUPPORTED_SERVICE_ERROR, "" + response);
                    }
                }
                catch (RemoteException e) {
                    dispatchResultOnMainThread(operation, context, ServiceResultCode.IS_BILLING_SUPPORTED_CONNECTION_ERROR, e.getMessage());
                }
            }
        });

        return null;
    }
}
