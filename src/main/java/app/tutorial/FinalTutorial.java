package app.tutorial;

import app.chat.SpeechBubble;

import creeps.UnitView;

/**
 * Closing step. It blocks building, accepts every touch, pauses the game, hides the HUD and tower
 * menu, and can be skipped.
 */
public class FinalTutorial extends WaveTutorial {
    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);
        showHud();
    }

    @Override
    protected void showWaveHint() {
        getStage().showDialog("Congratulations! You are prepared to face the evil creeps on your own.\n" +
                formatText("Have fun with Brightmoor Defense :-)"), 0.4f, new ScreenPositioner(400, 100), FinalTutorial::positionFinalHint);
    }

    private static void positionFinalHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.8f);
    }

    @Override
    public boolean blocksBuild() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public boolean onTouchDown(UnitView unit) {
        // Returns true for every unit, whereas the build and potion steps accept only their
        // highlighted target.
        return true;
    }

    @Override
    public boolean pausesGame() {
        return true;
    }

    @Override
    public boolean hidesHud() {
        return true;
    }

    @Override
    public boolean hidesTowerMenu() {
        return true;
    }

    @Override
    public boolean isSkippable() {
        return true;
    }
}
