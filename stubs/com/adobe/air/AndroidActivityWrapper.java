// Stand-in for the AIR runtime's com.adobe.air.AndroidActivityWrapper (AIR SDK, not on Maven
// Central): wraps the host's activity and passes the activity's results on to the listeners that
// extensions register.
package com.adobe.air;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class AndroidActivityWrapper
{
    private static AndroidActivityWrapper wrapper;

    private final Activity activity;
    private final List<ActivityResultCallback> resultListeners = new ArrayList<ActivityResultCallback>();

    private AndroidActivityWrapper(Activity activity)
    {
        this.activity = activity;
    }

    /** Host side: wraps the activity the runtime runs in. */
    public static AndroidActivityWrapper CreateAndroidActivityWrapper(Activity activity)
    {
        wrapper = new AndroidActivityWrapper(activity);
        return wrapper;
    }

    public static AndroidActivityWrapper GetAndroidActivityWrapper()
    {
        return wrapper;
    }

    public Activity getActivity()
    {
        return activity;
    }

    public void addActivityResultListener(ActivityResultCallback listener)
    {
        if (!resultListeners.contains(listener))
        {
            resultListeners.add(listener);
        }
    }

    public void removeActivityResultListener(ActivityResultCallback listener)
    {
        resultListeners.remove(listener);
    }

    /** Host side: the activity's onActivityResult, passed on to every listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        for (ActivityResultCallback listener : new ArrayList<ActivityResultCallback>(resultListeners))
        {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
