/*
 * Calls done at once for both enter and exit, with no animation, although isAnimated still reports
 * true.
 */
package ui.transition;

import screens.Screen;
import screens.ScreenManager;

public class PassThroughTransition implements Transition {

    @Override
    public boolean isAnimated() {
        return TransitionDefaults.isAnimated(this);
    }

    @Override
    public void enter(Screen from, Screen to, ScreenManager.Transition done) {
        done.onFinish(from, to, this);
    }

    @Override
    public void exit(Screen from, Screen to, ScreenManager.Transition done) {
        done.onFinish(from, to, this);
    }
}
