package app.phases;

import game.GameContext;

/**
 * Starts with the first round: from then on the game is running.
 */
public strictfp class IntroPhase {
    public void start() {
        GameContext.get().sessionHolder.getSession().running = true;
    }
}
