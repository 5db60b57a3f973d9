/*
 * An auto-cast ability that changes its Adventurer on attach: score multiplier by -0.8, experience
 * by +2.5 and stun turns by +1. On removal it applies the exact opposite amounts, so attaching and
 * then removing leaves the totals unchanged.
 */
package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class ExperienceTradeoff extends Ability<Adventurer> {


    @Override
    protected strictfp void onRemove(Adventurer unit) {
        // Each line undoes the matching step in setOwner, with the same size and the opposite
        // sign.
        unit.addScoreMultiplier(0.8f);
        unit.addExperience(-2.5f);
        unit.addStunTurns(-1);
        super.onRemove(unit);
    }

    @Override
    protected strictfp void setOwner(Adventurer unit) {
        super.setOwner(unit);

        unit.addScoreMultiplier(-0.8f);
        unit.addExperience(2.5f);
        unit.addStunTurns(1);
    }


    @Override
    public strictfp String getTitle() {
        // The title formats the same -0.8 and 2.5 amounts as percentages.
        return "Deal no damage.\n" + TextFormat.percent(-0.8f) +" experience.\n" + TextFormat.percent(2.5f) + " attack speed.";
    }

    @Override
    public strictfp String getFlavorText() {
        return "Is This Thing On?";
    }


    @Override
    public strictfp boolean isAutoCast() {
        return true;
    }
}
