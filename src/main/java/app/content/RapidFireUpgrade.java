/*
 * An auto-cast ability that only shows text for a SplitShotAbility. Its description and title read
 * their percentages from the source passed at construction, so it holds no chance values of its
 * own.
 */
package app.content;

import app.text.TextFormat;

import game.ability.MultiTargetAbility;

public class RapidFireUpgrade extends MultiTargetAbility {

    public RapidFireUpgrade(SplitShotAbility source) {
        this.source = source;
    }

    @Override
    public String getIconName() {
        return "0048_taunt_512";
    }

    @Override
    public String getDescription() {
        // The description uses the source's fixed 0.3 extra-shot chance, while the title shows the
        // source's per-level increment.
        return "After each attack, there is a " + TextFormat.toPercent(source.getExtraShotChance())
                + "% chance to fire another shot." ;
    }

    @Override
    public String getTitle() {
        return "+" + TextFormat.toPercent(this.source.getChancePerLevel())
                + "% chance per level.";
    }

    @Override
    public String getFlavorText() {
        return "Rat-a-tat-tat!";
    }

    @Override
    public boolean isAutoCast() {
        return true;
    }

    private final SplitShotAbility source;

}
