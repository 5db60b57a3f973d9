package com.valdarix.ane.keepawake;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * Entry point the AIR host loads: every context it asks for is a keep-awake context.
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
