/*
 * Forwards the ActionScript init request to the service and reports the callback as an event:
 * INIT_SUCCESS, or INIT_ERROR carrying the error's string form.
 */
package com.valdarix.ane.iap.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.valdarix.ane.iap.functions.core.ServiceFunction;
import com.valdarix.ane.iap.functions.core.ServiceResultCode;
import com.valdarix.ane.iap.service.Service;

public class StartInit extends ServiceFunction
{
	public StartInit(Service service)
    {
		super(service);
	}

	@Override
	public FREObject call(final FREContext context, FREObject[] args)
    {
        service.init(new Service.InitComplete() {
            @Override
            public void onSuccess() {
                dispatchResult(context, ServiceResultCode.INIT_SUCCESS);
            }

            @Override
            public void onError(Service.InitError error) {
                dispatchResult(context, ServiceResultCode.INIT_ERROR, error.toString());
            }
        });

		// The ActionScript call yields no value; its result reaches ActionScript only through the
		// callback's event.
		return null;
	}
}
