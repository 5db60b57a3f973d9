package app.tutorial;

import screens.Screen;

import app.screens.GameScene;

/**
 * Shows the wave hint on the game scene and hides the dialog on every other screen.
 */
public abstract class WaveTutorial extends TutorialStep {
    @Override
    public void onPair(Screen from, Screen to) {
        if (to instanceof GameScene) {
            showWaveHint();
        } else {
            getStage().hideDialog();
        }
    }

    protected abstract void showWaveHint();
}
