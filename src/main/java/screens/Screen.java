/*
 * Base for screens held by ScreenManager, which calls these empty hooks as a screen is attached,
 * resized, covered, shown and transitioned. dispose frees all child elements before the element
 * itself.
 */
package screens;

import com.valdarix.scenegraph.ui.InteractiveElement;

import ui.transition.Transition;

public abstract class Screen extends InteractiveElement {
    @Override
    public void dispose() {
        removeAllAndDispose();
        super.dispose();
    }

    public void onAttach() {}

    /**
     * Returning false makes back input ignore this screen.
     */
    public boolean canPop() {
        return true;
    }

    public void onResize(int width, int height) {}

    public void onShown() {}

    public void onTransitionOut(Transition transition) {}

    public void onTransitionIn(Transition transition) {}

    public void onCovered(Transition transition, boolean isPopping) {}

    public void onResume() {}
}
