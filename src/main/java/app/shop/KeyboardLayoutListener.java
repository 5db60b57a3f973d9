/*
 * Detects the soft keyboard opening or closing by watching the activity's decor view on every
 * global layout pass. Each pass compares the visible display frame height with the one from the
 * previous pass. The constructor registers the listener and keeps no reference to it.
 */
package app.shop;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import ui.listeners.StateListener;

public class KeyboardLayoutListener {

    public KeyboardLayoutListener(Activity activity, StateListener listener) {
        View decorView = activity.getWindow().getDecorView();
        final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visibleFrame = new Rect();
            private int previousHeight;

            @Override
            public void onGlobalLayout() {
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int height = visibleFrame.height();

                // A change of more than 150 px in visible height means the soft keyboard opened or closed
                if (previousHeight != 0) {
                    // previousHeight is 0 only before the first pass, so the first layout just
                    // sets a baseline.
                    if (previousHeight > (height + 150)) {
                        // Keyboard height is the gap between the decor view's bottom and the
                        // visible frame's bottom, e.g. 1920 - 1200 = 720.
                        int keyboardHeight = decorView.getHeight() - visibleFrame.bottom;
                        listener.onStateChange(true, keyboardHeight);
                    } else if ((previousHeight + 150) < height) {
                        listener.onStateChange(false, 0);
                    }
                }

                // This is updated on every pass, small changes included, so each check compares
                // against the layout just before it.
                previousHeight = height;
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
}
