package app.tutorial;

import screens.Screen;

/**
 * Step without a dialog. It hides any earlier dialog on attach and ignores screen changes.
 */
public abstract class BaseTutorialStep extends TutorialStep {
    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);
        stage.hideDialog();
    }

    @Override
    public void onPair(Screen from, Screen to) {
    }
}
