package app.trap;

import app.model.Actor;

/** Actor that maintains an internal tick counter for timed behaviour. */
public abstract strictfp class StatefulMob extends Actor {

    /** Number of ticks processed. */
    private int ticks;

    /** Advances the entity by one tick. */
    public void tick() {
        // Subclasses overriding tick must call super.tick() or this count stops advancing.
        ticks++;
    }

    /**
     * Returns the number of ticks elapsed.
     *
     * @return number of ticks processed
     */
    public int getTicks() {
        return ticks;
    }

}
