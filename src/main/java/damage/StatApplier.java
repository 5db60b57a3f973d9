package damage;

import app.content.Adventurer;
import wizard.Wizard;

/**
 * Moves gold between a player and the game for one of the player's towers: building costs it,
 * selling refunds it.
 */
public strictfp class StatApplier {
    public void applyChange(Wizard wizard, Adventurer tower, int amount) {
        wizard.addExperience(amount);
    }
}
