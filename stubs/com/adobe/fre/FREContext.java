// Stand-in for the AIR runtime's com.adobe.fre.FREContext (AIR SDK FlashRuntimeExtensions.jar, not on
// Maven Central). The activity comes from the runtime's activity wrapper; status events, which the
// runtime would hand to ActionScript, are kept in order so the host can read them.
package com.adobe.fre;

import android.app.Activity;

import com.adobe.air.AndroidActivityWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext
{
    private final List<String[]> statusEvents = new ArrayList<String[]>();

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public Activity getActivity()
    {
        return AndroidActivityWrapper.GetAndroidActivityWrapper().getActivity();
    }

    public void dispatchStatusEventAsync(String code, String level)
    {
        statusEvents.add(new String[] { code, level });
    }

    /** Host side: the status events dispatched so far, each as { code, level }. */
    public List<String[]> getStatusEvents()
    {
        return statusEvents;
    }
}
