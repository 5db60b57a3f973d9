package rounds;

import game.GameContext;
import game.callback.UpdateListener;

/**
 * A countdown in game time. It announces each whole second left and runs its end action when it
 * runs out or when a player ends it early; the seconds skipped that way pay gold and count towards
 * GameContext.timeSkipped.
 */
public abstract strictfp class TimedRoundBase implements UpdateListener {
    private float remaining;
    private int announced = -1;

    protected abstract float getDuration();

    /**
     * Called with the whole seconds left, once per second.
     */
    protected abstract void onSecond(int seconds);

    /**
     * Called once, after the round has left the update list; skipped is the whole seconds ended
     * early.
     */
    protected abstract void onEnd(int skipped);

    public void start() {
        this.remaining = this.getDuration();
        GameContext.get().config.updatables.add(this);
        this.announce();
    }

    @Override
    public void onUpdate(float delta) {
        this.remaining -= delta;
        if (this.remaining <= 0.0f) {
            this.end();
        } else {
            this.announce();
        }
    }

    private void announce() {
        int seconds = (int) StrictMath.ceil(this.remaining);
        if (seconds != this.announced) {
            this.announced = seconds;
            this.onSecond(seconds);
        }
    }

    /**
     * One gold for each whole second left.
     */
    public int getGoldReward() {
        return this.remaining > 0.0f ? (int) this.remaining : 0;
    }

    public void end() {
        GameContext context = GameContext.get();
        context.config.updatables.remove(this);
        int skipped = this.getGoldReward();
        if (this.remaining > 0.0f) {
            context.timeSkipped += this.remaining;
            context.config.recalculate();
        }
        this.remaining = 0.0f;
        this.onEnd(skipped);
    }
}
