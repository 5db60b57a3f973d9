package app.items;

import app.text.TextFormat;

import app.content.Adventurer;
import game.ability.Ability;

public class ExperienceBonus extends Ability<Adventurer> {

    @Override
    protected strictfp void onRemove(Adventurer removedFrom) {
        // This subtracts half the crit multiplier as it stands at removal. setOwner added half of
        // its value at equip time.
        removedFrom.addScoreMultiplier(removedFrom.getCritMultiplier() * -0.5f);
        super.onRemove(removedFrom);
    }

    @Override
    protected strictfp void setOwner(Adventurer owner) {
        // The base setOwner runs first, then half the crit multiplier is added. A multiplier of
        // 2.0 adds 1.0.
        super.setOwner(owner);
        owner.addScoreMultiplier(owner.getCritMultiplier() * 0.5f);
    }

    @Override
    public strictfp String getTitle() {
        return TextFormat.percent(0.5f)+" experience.";
    }

    @Override
    public strictfp boolean isAutoCast() { return true; }

}
