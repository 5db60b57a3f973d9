package app.tutorial;

import game.entities.EmptyComponent;

import app.config.GameState;

import app.events.CountdownListener;
import app.events.TimerListener;

/**
 * Starts the wave itself when either the countdown or the timer reaches 1, not 0.
 */
public abstract class WaveStartTutorial extends WaveTutorial implements TimerListener, CountdownListener {
    private void startWave() {
        final EmptyComponent cmd = new EmptyComponent();
        GameState.session.addEvent(cmd);
    }

    /**
     * Removes both registrations made in onAttach, so a detached step can no longer start a wave.
     */
    @Override
    public void onDetach() {
        GameState.camera.timers.remove(this);
        GameState.camera.spells.remove(this);
        super.onDetach();
    }

    @Override
    public void onAttach(TutorialOverlay stage) {
        super.onAttach(stage);

        GameState.camera.timers.add(this);
        GameState.camera.spells.add(this);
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
