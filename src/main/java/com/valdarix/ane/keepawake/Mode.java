/*
 * Turns a mode name received from the AIR runtime into one of two states: normal, or keeping the
 * screen on. fromObject reads the FREObject as a string and passes it to fromString. Any of four
 * exceptions thrown while reading the object is logged and yields null, so callers must handle
 * null.
 */
package com.valdarix.ane.keepawake;

import android.util.Log;

import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public enum Mode
{
    NORMAL,
    KEEP_AWAKE;

    /**
     * The match is exact and case-sensitive, so "normal" or a null argument returns null rather
     * than a mode.
     */
    public static Mode fromString(final String mode)
    {
        if ("NORMAL".equals(mode))
        {
            return NORMAL;
        }
        else if ("KEEP_AWAKE".equals(mode))
        {
            return KEEP_AWAKE;
        }
        else
        {
            return null;
        }
    }

    public static Mode fromObject(final FREObject mode)
    {
        Mode result;

        try
        {
            result = fromString(mode.getAsString());
        }
        catch (final IllegalStateException exception)
        {
            Log.e("ANE-KeepAwake", exception.getMessage(), exception);
            result = null;
        }
        catch (final FRETypeMismatchException exception)
        {
            Log.e("ANE-KeepAwake", exception.getMessage(), exception);
            result = null;
        }
        catch (final FREInvalidObjectException exception)
        {
            Log.e("ANE-KeepAwake", exception.getMessage(), exception);
            result = null;
        }
        catch (final FREWrongThreadException exception)
        {
            Log.e("ANE-KeepAwake", exception.getMessage(), exception);
            result = null;
        }

        return result;
    }
}
