package game;

import trophies.TrophySequence;
import wizard.Wizard;

/**
 * The tutorial mode of a game: its trophy steps run for the player once the mode is entered.
 */
public strictfp class Tutorial {
    private TrophySequence sequence;
    private boolean finished;

    public void activate() {
        this.sequence = new TrophySequence();
    }

    public void enter(Wizard wizard) {
        this.sequence.start(wizard);
    }

    public boolean isActive() {
        return this.sequence != null && !this.finished;
    }

    /**
     * Null unless the game runs the tutorial.
     */
    public TrophySequence getSequence() {
        return this.sequence;
    }

    public void finish() {
        this.finished = true;
    }
}
