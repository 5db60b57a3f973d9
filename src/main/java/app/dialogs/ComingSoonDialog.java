package app.dialogs;

import app.config.GameState;
import app.screens.ChoiceDialog;

/**
 * Tells that a feature is not there yet. Its one button closes it.
 */
public class ComingSoonDialog extends ChoiceDialog {
    private ComingSoonDialog() {
        super("Coming soon", "This is not available yet. Come back later!");
    }

    public static void show() {
        GameState.renderer.pushDialog(new ComingSoonDialog());
    }
}
