package app.tutorial;

import app.chat.SpeechBubble;

/**
 * Fourth-wave hint. Starting the wave comes from WaveStartTutorial, and the HUD and tower menu
 * stay hidden.
 */
public class FourthWaveTutorial extends WaveStartTutorial {
    @Override
    protected void showWaveHint() {
        getStage().showDialog("You are ready to defend the fourth wave.\n" +
                formatText("You can use the early call button to skip the countdown."), 0.8f, new ScreenPositioner(540, 100), FourthWaveTutorial::positionWaveHint);
    }

    private static void positionWaveHint(SpeechBubble bubble) {
        bubble.setTailRatio(0.8f);
    }

    @Override
    public boolean hidesHud() {
        return true;
    }

    @Override
    public boolean hidesTowerMenu() {
        return true;
    }
}
