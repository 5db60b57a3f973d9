/*
 * Shows the second-wave hint in a bubble pointing 540 from the left and 100 from the top, with a
 * tail ratio of 0.8, and reports that the HUD and tower menu are hidden.
 */
package app.tutorial;

import app.chat.SpeechBubble;

public class SecondWaveTutorial extends WaveStartTutorial {

    @Override
    protected void showWaveHint() {
        getStage().showDialog(
            "You are ready to defend the second wave.\n" +
            formatText("You can use the early call button to skip the countdown."),
            0.8f,
            new ScreenPositioner(540, 100),
            SecondWaveTutorial::layoutWaveMessage);
    }

    private static void layoutWaveMessage(SpeechBubble dialog) {
        dialog.setTailRatio(0.8f);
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
