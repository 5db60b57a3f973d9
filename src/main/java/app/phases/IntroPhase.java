package app.phases;

import game.GameContext2;

/**
 * Starts with the first round: from then on the game is running.
 */
public strictfp class IntroPhase {
    public void start() {
        GameContext2.get().sessionHolder.getSession().running = true;
    }
}
