package widgets;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ButtonStyle;

/** Button style that does nothing. */
public class INSTANCE implements ButtonStyle {
    /**
     * Holds no state, so this one shared object can serve any number of buttons.
     */
    public static final INSTANCE INSTANCE = new INSTANCE();

    @Override
    public void onAttach(Button button) {
        // intentionally empty
    }

    @Override
    public void onTextChanged(Button button) {
        // intentionally empty
    }

    @Override
    public void onSizeChanged(Button button) {
        // intentionally empty
    }

    @Override
    public void applyStyle(Button button) {
        // intentionally empty
    }
}
