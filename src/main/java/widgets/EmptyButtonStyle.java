package widgets;

import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ButtonStyle;

/** Button style that does nothing. */
public class EmptyButtonStyle implements ButtonStyle {
    /**
     * Holds no state, so this one shared object can serve any number of buttons.
     */
    public static final EmptyButtonStyle INSTANCE = new EmptyButtonStyle();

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
