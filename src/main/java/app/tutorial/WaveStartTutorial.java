package app.tutorial;

import game.entities.EmptyComponent;

import app.config.GameState;

import events.CountdownListener;
import events.TimerListener;

/**
 * Starts the wave itself when either the countdown or the timer reaches 1, not 0.
 */
public abstract class WaveStartTutorial extends WaveTutorial implements TimerListener, CountdownListener {
    private void startWave() {
        final EmptyComponent cmd = new EmptyComponent();
        GameState.session.send(cmd);
    }

    /**
     * Removes both registrations made in onAttach, so a detached step can no longer start a wave.
     */
    @Override
    public void onDetach() {
        GameState.camera.timerListeners.remove(this);
        GameState.camera.countdownListeners.remove(this);
        super.onDetach();
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);

        GameState.camera.timerListeners.add(this);
        GameState.camera.countdownListeners.add(this);
    }

    @Override
    public void onCountdown(int seconds) {
        // Acts at 1, not at 0. Any other value is ignored.
        if (seconds == 1) {
            startWave();
        }
    }

    @Override
    public void onTimer(int time) {
        if (time == 1) {
            startWave();
        }
    }
}
