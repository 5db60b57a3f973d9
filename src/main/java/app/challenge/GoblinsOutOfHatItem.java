/*
 * An auto-cast PlayerModifier that may spawn one unit through the shared wave spawner, but only
 * for an Adventurer whose wizard has unlocked its class definition.
 */
package app.challenge;

import app.content.Adventurer;
import app.text.TextFormat;
import game.GameContext;
import game.WaveSpawner;

public strictfp class GoblinsOutOfHatItem extends PlayerModifier {
    /**
     * This is read once at construction, so GameContext must already hold its waveSpawner when the
     * item is built.
     */
    private final WaveSpawner goblinSummonAbility = GameContext.get().waveSpawner;

    @Override protected void applyToTower(final Adventurer p) {
        if (p.getWizard().hasUnlocked(p.getClassDef())) {
            // The 0.33f here is also the figure getDescription prints, so change both together.
            if (p.rollDodge(0.33f)) {
                goblinSummonAbility.spawnUnits(p.getWizard(), 1);
            }
        }
    }

    @Override public String getFlavorText() { return "Goblins out of Hat"; }
    @Override public boolean isAutoCast() { return true; }

    @Override public String getDescription() {
        return "Whenever you build a golden tower, " +
               "Jack has a " + TextFormat.toPercent(0.33f) + "% chance to " +
               "summon a treasure goblin."
        ;
    }
}
