/*
 * Checks on a 360x640 dp xxhdpi screen that KeyboardLayoutListener reports the keyboard opening
 * and closing, with its height, through its callback as the visible display height changes. Each
 * step sets the display height, asks for a new layout and drains the main looper so the listener
 * sees the change.
 */
package app.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class KeyboardLayoutListenerTest {
    /**
     * The display height is the visible frame the listener measures against the decor view. Idling
     * the main looper runs the layout pass and any callback before the next step, so reports
     * arrive in step order.
     */
    private static void layOut(View decorView, int visibleHeight) {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visibleHeight);
        decorView.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shrinkingVisibleFrameReportsKeyboardHeight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> reports = new ArrayList<>();
        // The listener is not kept in a variable. Each callback turns into an "open height"
        // string, so the whole sequence can be compared with one assertion.
        new KeyboardLayoutListener(activity, (open, height) -> reports.add(open + " " + height));
        View decorView = activity.getWindow().getDecorView();
        // 640 dp at xxhdpi's threefold density is 1920 px, the full height that each later visible
        // height is compared with.
        assertEquals(1920, decorView.getHeight());

        // A visible height equal to the full height reports nothing, so the first report comes
        // from the drop to 1100: 1920 - 1100 = 820.
        layOut(decorView, 1920);
        layOut(decorView, 1100);
        layOut(decorView, 1000);
        layOut(decorView, 1920);
        // The keyboard opens 820 px tall; a smaller step is no open or close; then it closes.
        assertEquals(List.of("true 820", "false 0"), reports);
    }
}
