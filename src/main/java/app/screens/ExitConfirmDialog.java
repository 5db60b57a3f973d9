package app.screens;

import app.config.GameState;

/**
 * Asked when back is pressed in a game. Leave pops the game screen once this dialog has closed;
 * a live game stays saved and can be resumed from the main menu.
 */
public class ExitConfirmDialog extends ChoiceDialog {
    public ExitConfirmDialog() {
        super("Leave game?", GameState.session.isReplay() ? "Stop watching this replay?"
                : "Your game is saved. You can resume it later from the main menu.", "Leave", "Cancel");
        // The dialog's own pop runs first; popping the game screen during it is deferred until
        // that pop has finished.
        addFirstClickListener(element -> GameState.renderer.popScreen(GameState.screen));
    }
}
