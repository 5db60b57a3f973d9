/*
 * Checks that the keep-awake extension's setMode function sets the window's FLAG_KEEP_SCREEN_ON
 * for "KEEP_AWAKE" and clears it for "NORMAL". It also checks that any other string, including a
 * different letter case, leaves the flag as it was.
 */
package com.valdarix.ane.keepawake;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.WindowManager;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeepAwakeExtensionTest {
    private Activity activity;
    private FREContext context;

    @Before
    public void createContext() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AndroidActivityWrapper.CreateAndroidActivityWrapper(activity);
        context = new Extension().createContext("");
    }

    /**
     * Calls setMode through the context's function map. It returns only the keep-screen-on bit of
     * the window flags: the flag's value when set, otherwise 0.
     */
    private int setMode(String mode) {
        FREFunction setMode = context.getFunctions().get("setMode");
        setMode.call(context, new FREObject[] { FREObject.newObject(mode) });
        return activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
    }

    @Test
    public void keepAwakeThenNormalTogglesTheFlag() {
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, setMode("KEEP_AWAKE"));
        assertEquals(0, setMode("NORMAL"));
    }

    @Test
    public void unknownModeChangesNothing() {
        setMode("KEEP_AWAKE");
        // Mode names are matched case by case: "normal" is unknown and the flag stays set.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, setMode("normal"));
        setMode("NORMAL");
        // From a cleared flag, an unknown mode leaves it cleared.
        assertEquals(0, setMode("SLEEP"));
    }
}
