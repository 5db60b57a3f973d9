package app.core;

import lifecycle.Destroyable;

/**
 * A game screen.
 */
public interface GameScreen extends Destroyable {

    /**
     * Receives a game screen.
     */
    interface Callback {
        void accept(GameScreen screen);
    }

    @Override
    void destroy();

    void show();

    void hide();

    void setPaused(boolean paused);

    void setZoom(float zoom);
}
