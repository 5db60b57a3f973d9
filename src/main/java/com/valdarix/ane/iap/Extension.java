package com.valdarix.ane.iap;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point the AIR host loads: every context it asks for is an in-app purchase context.
 */
public class Extension implements FREExtension
{
    @Override
    public void initialize()
    {
    }

    @Override
    public FREContext createContext(String contextType)
    {
        return new ExtensionContext();
    }

    @Override
    public void dispose()
    {
    }
}
