/*
 * Base class for these button styles: applyStyle plays a down or an up sound at volume 0.5 only
 * when the pressed flag differs from its previous value.
 */
package widgets;

import app.config.GameState;
import com.valdarix.scenegraph.ui.Button;
import com.valdarix.scenegraph.ui.ButtonStyle;

public abstract class SoundButtonListener implements ButtonStyle {
    @Override
    public void applyStyle(Button button) {
        if (button.isPreviouslyPressed() != button.isPressed()) {
            if (button.isPressed()) {
                GameState.profile.play("sounds/button-down.mp3", .5f);
            } else {
                GameState.profile.play("sounds/button-up.mp3", .5f);
            }
        }
    }
}
