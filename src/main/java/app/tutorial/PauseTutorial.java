package app.tutorial;

import app.config.GameState;

import app.events.CountdownListener;

/**
 * Opening step that asks the player to pause. The HUD returns once the countdown reaches five
 * seconds or less.
 */
public class PauseTutorial extends WaveTutorial implements CountdownListener {
    @Override
    public void onDetach() {
        GameState.camera.spells.remove(this);
        super.onDetach();
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);
        GameState.camera.spells.add(this);
    }

    @Override
    protected void showWaveHint() {
        // Uses the simple dialog, which has no bubble layout callback.
        getStage().showDialogSimple("Welcome to the tutorial!\nThe creeps will arrive in thirty seconds, but we need a bit more time...\n" +
                formatText("Tap here to pause the game."), 0.7f, new ScreenPositioner(400, 100));
    }

    @Override
    public void onCountdown(int seconds) {
        // True on every tick at or below 5, so the HUD toggle may be sent more than once.
        if (seconds <= 5) {
            showHud();
        }
    }

    @Override
    public boolean hidesHud() {
        return true;
    }
}
