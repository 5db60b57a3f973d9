/*
 * Exposes one native function to ActionScript, "setMode", which maps to a new SetMode; the map is
 * rebuilt on every getFunctions call, and dispose has nothing to release.
 */
package com.valdarix.ane.keepawake;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.valdarix.ane.keepawake.functions.SetMode;

import java.util.HashMap;
import java.util.Map;

public class ExtensionContext extends FREContext
{
    @Override
    public Map<String, FREFunction> getFunctions()
    {
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
        functions.put("setMode", new SetMode());
        return functions;
    }

    @Override
    public void dispose()
    {
    }
}
