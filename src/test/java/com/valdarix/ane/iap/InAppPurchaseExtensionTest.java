package com.valdarix.ane.iap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREArray;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.android.vending.billing.InAppBillingService;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseExtensionTest {
    private Activity activity;
    private FREContext context;
    private Map<String, FREFunction> functions;

    @Before
    public void createContextAndInit() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity is registered with AndroidActivityWrapper, which the purchase tests later
        // use to deliver activity results.
        AndroidActivityWrapper.CreateAndroidActivityWrapper(activity);
        // The device's Play billing service, answering as for an unpaid user.
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                new InAppBillingService(activity.getApplication()));
        context = new Extension().createContext("");
        functions = context.getFunctions();
        // Init is always the first status event, so each test's own answer is event 2.
        call("startInit");
        assertArrayEquals(new String[] { "INIT_SUCCESS", "" }, awaitEvent(1));
    }

    private void call(String function, FREObject... args) {
        functions.get(function).call(context, args);
    }

    /** Waits for the background billing call and runs the main thread until the count-th event. */
    private String[] awaitEvent(int count) throws InterruptedException {
        // The loop polls at most 500 times with 10 ms sleeps, about five seconds in all. Each pass
        // also idles the main looper so work posted there runs.
        List<String[]> events = context.getStatusEvents();
        for (int i = 0; i < 500 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (events.size() < count) {
                Thread.sleep(10);
            }
        }
        // The count must match exactly: an extra event fails the test just as a missing one does.
        assertEquals(count, events.size());
        return events.get(count - 1);
    }

    private static FREObject string(String value) {
        return FREObject.newObject(value);
    }

    @Test
    public void billingIsSupported() throws Exception {
        call("startIsBillingSupported", string("inapp"));
        assertArrayEquals(new String[] { "IS_BILLING_SUPPORTED_SUCCESS", "" }, awaitEvent(2));
    }

    @Test
    public void availableItemsAnswerForEachProductId() throws Exception {
        // Two product ids in request order; the answer keeps that order.
        FREArray ids = FREArray.newArray(2);
        ids.setObjectAt(0, string("gems_100"));
        ids.setObjectAt(1, string("gems_500"));
        call("startGetAvailableItems", string("inapp"), ids);
        String[] event = awaitEvent(2);
        assertEquals("GET_AVAILABLE_ITEMS_SUCCESS", event[0]);
        JSONArray items = new JSONArray(event[1]);
        assertEquals(2, items.length());
        assertEquals("gems_100", items.getJSONObject(0).getString("productId"));
        assertEquals("gems_500", items.getJSONObject(1).getString("productId"));
        assertEquals("inapp", items.getJSONObject(1).getString("type"));
    }

    @Test
    public void unpaidUserHasNoPurchasedItems() throws Exception {
        call("startGetPurchasedItems", string("inapp"));
        assertArrayEquals(new String[] { "GET_PURCHASED_ITEMS_SUCCESS", "[]" }, awaitEvent(2));
    }

    private int startPurchase() throws Exception {
        // The item is a plain object whose productId and type properties are read by the purchase
        // call.
        FREObject item = FREObject.newObject("Object", null);
        item.setProperty("productId", string("gems_100"));
        item.setProperty("type", string("inapp"));
        call("startItemPurchase", item, string("payload-1"));
        // The purchase screen is up; nothing is answered until its result comes back.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("gems_100", screen.getStringExtra("sku"));
        assertEquals(1, context.getStatusEvents().size());
        // The request code of the started purchase screen; the tests hand it back with the result.
        return shadowOf(activity).getLastIntentSenderRequest().requestCode;
    }

    @Test
    public void purchaseCompletesWithTheScreensResult() throws Exception {
        int requestCode = startPurchase();
        // The purchase data is a JSON string and the signature a separate extra; both come back
        // inside the success event.
        Intent result = new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"gems_100\",\"developerPayload\":\"payload-1\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "signature-1");
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, Activity.RESULT_OK, result);
        String[] event = awaitEvent(2);
        assertEquals("ITEM_PURCHASE_SUCCESS", event[0]);
        JSONObject purchase = new JSONObject(event[1]);
        assertEquals("gems_100", purchase.getString("productId"));
        assertEquals("inapp", purchase.getString("type"));
        assertEquals("signature-1", purchase.getString("signature"));
        // purchaseData stays a nested JSON string, so the payload given at purchase start is
        // parsed out of it.
        assertEquals("payload-1", new JSONObject(purchase.getString("purchaseData")).getString("developerPayload"));
    }

    @Test
    public void cancelledPurchaseIsAnsweredOnce() throws Exception {
        int requestCode = startPurchase();
        // A cancelled screen answers with ITEM_PURCHASE_INTENT_ERROR and the code "0".
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, Activity.RESULT_CANCELED, null);
        assertArrayEquals(new String[] { "ITEM_PURCHASE_INTENT_ERROR", "0" }, awaitEvent(2));
        // A second result for the same request code sends no further event, so the count stays at
        // 2.
        AndroidActivityWrapper.GetAndroidActivityWrapper().onActivityResult(requestCode, Activity.RESULT_OK, new Intent());
        assertEquals(2, context.getStatusEvents().size());
    }

    @Test
    public void nonStringItemTypeIsAServiceError() throws Exception {
        call("startIsBillingSupported", FREObject.newObject("Object", null));
        // The type reads as null, which billing does not support (3: billing unavailable).
        assertArrayEquals(new String[] { "IS_BILLING_SUPPORTED_SERVICE_ERROR", "3" }, awaitEvent(2));
    }
}
