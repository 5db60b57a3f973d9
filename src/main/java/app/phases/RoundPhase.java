package app.phases;

import game.GameContext;
import game.SaveData;
import game.callback.UpdateListener;

/**
 * The running round: counts the rounds played and announces each second since it started;
 * resuming counts on from where it stopped.
 */
public strictfp class RoundPhase implements UpdateListener {
    private final SaveData round;
    private float elapsed;
    private int announced;

    public RoundPhase(SaveData round) {
        this.round = round;
    }

    public void start() {
        GameContext.get().sessionHolder.getSession().turns++;
        GameContext.get().config.updatables.addIfAbsent(this);
    }

    public void stop() {
        GameContext.get().config.updatables.remove(this);
    }

    public void resume() {
        this.start();
    }

    @Override
    public void onUpdate(float delta) {
        this.elapsed += delta;
        int seconds = (int) this.elapsed;
        if (seconds != this.announced) {
            this.announced = seconds;
            GameContext.get().config.timer.fire(seconds);
        }
    }
}
