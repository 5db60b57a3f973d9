package damage;

import app.content.Monster;
import game.GameContext;
import game.Tutorial;
import wizard.Wizard;

/**
 * The mode a game is played in. The hidden mode is the tutorial: its steps replace the default
 * potion a player starts with.
 */
public strictfp class ModeController {
    /**
     * The gold every player starts a game with.
     */
    private static final long STARTING_GOLD = 500L;

    private Tutorial activeMode;

    public void reset() {
        this.activeMode = null;
    }

    public void setup() {
        GameContext.get().tutorial = new Tutorial();
    }

    public void activateHidden() {
        Tutorial tutorial = GameContext.get().tutorial;
        tutorial.activate();
        this.activeMode = tutorial;
    }

    /**
     * Null when the game is played without a mode.
     */
    public Tutorial getActiveMode() {
        return this.activeMode;
    }

    /**
     * A player starts with the starting gold; in the tutorial also with the towers its steps have
     * the player build: Dandelion, Beaver and Hitman.
     */
    public void applyMode(Wizard wizard) {
        wizard.addExperience(STARTING_GOLD);
        if (this.activeMode != null) {
            wizard.towers.add2(Monster.Dandelion, true);
            wizard.towers.add2(Monster.Beaver, true);
            wizard.towers.add2(Monster.Hitman, true);
        }
    }
}
