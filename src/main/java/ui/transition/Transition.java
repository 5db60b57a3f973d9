/*
 * Contract for animating a switch between two screens, with completion reported through done.
 */
package ui.transition;

import screens.Screen;
import screens.ScreenManager;

public interface Transition {

    boolean isAnimated();

    void enter(Screen from, Screen to, final ScreenManager.Transition done);

    void exit(Screen from, Screen to, final ScreenManager.Transition done);

}
