/*
 * Native function for the AIR runtime that switches the activity window's keep-screen-on flag.
 * call converts its single argument through Mode.fromObject and passes the result to setMode.
 * setMode logs an error and changes nothing when the mode is null or the window is unavailable.
 * KEEP_AWAKE adds the flag, and NORMAL clears it.
 */
package com.valdarix.ane.keepawake.functions;

import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.valdarix.ane.keepawake.Mode;

public class SetMode
        implements FREFunction
{
    public SetMode()
    {
    }

    @Override
    public FREObject call(final FREContext context,
                          final FREObject[] arguments)
    {
        // Any other argument count, such as zero or two, is ignored without logging, and the
        // current flag stays as it was.
        if (arguments.length == 1)
        {
            final Mode mode = Mode.fromObject(arguments[0]);
            setMode(context, mode);
        }

        // No value is returned to the runtime, whether or not the mode was applied.
        return null;
    }

    private void setMode(final FREContext context,
                         final Mode mode)
    {
        if (mode == null)
        {
            Log.e("ANE-KeepAwake", "Unable to set mode: null");
        }
        else
        {
            final Window window = context.getActivity().getWindow();
            if (window == null)
            {
                Log.e("ANE-KeepAwake", "Unable to set mode: Window of activity could not be retrieved.");
            }
            else
            {
                // The flag belongs to the window, so it stays until cleared; adding it or clearing
                // it twice has no further effect.
                switch (mode)
                {
                    case KEEP_AWAKE:
                        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;

                    case NORMAL:
                        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        break;
                }
            }
        }
    }
}
