/*
 * An ExperienceBoost built with arguments 0.1 and 0, with its own flavor text.
 */
package app.items;

import game.ability.ExperienceBoost;

public strictfp class MuchToLearn extends ExperienceBoost {


    public MuchToLearn() {
        super(0.1f, 0);
    }

    @Override
    public strictfp String getFlavorText() {
        return "Much to Learn You Have";
    }
}
