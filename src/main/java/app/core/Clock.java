package app.core;

import lifecycle.Destroyable;

/**
 * The game clock.
 */
public interface Clock extends Destroyable {

    void reset();

    /**
     * @return The current time of this clock.
     */
    long getTime();

    void setSpeed(long time, float speed);

    void schedule(long delay, boolean loop);
}
