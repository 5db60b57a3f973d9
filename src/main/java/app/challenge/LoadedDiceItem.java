/*
 * An auto-cast PlayerModifier that adds five signed amounts to an Adventurer: three raise stats,
 * and two lower them by -0.25 each.
 */
package app.challenge;

import app.text.TextFormat;

import app.content.Adventurer;

public strictfp class LoadedDiceItem extends PlayerModifier {
    @Override protected void applyToTower(Adventurer p) {
        p.addDodgeMultiplier(0.4f);
        p.addCritMultiplier(0.2f);
        p.addWeaponMultiplier(0.5f);
        p.addBonusDamage(-0.25f);
        p.addScoreMultiplier(-0.25f);
    }

    @Override public String getDescription() {
        // Each line pairs with one call in applyToTower, in the same order and with the same
        // value; for example, 0.4f dodge shows as luck.
        return TextFormat.percent(0.4f) + " luck.\n" +
               TextFormat.percent(0.2f) + " item chance.\n" +
               TextFormat.percent(0.5f) + " gold.\n" +
               TextFormat.percent(-0.25f) + " damage.\n" +
               TextFormat.percent(-0.25f) + " experience.";
    }

    @Override public String getFlavorText() { return "Loaded Dice"; }
    @Override public boolean isAutoCast() { return true; }
}
