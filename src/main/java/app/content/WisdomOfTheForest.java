/*
 * Adds 0.2 to the owning adventurer's score multiplier when attached and subtracts it on removal,
 * describing that 0.2 as a percentage of extra experience.
 */
package app.content;

import app.text.TextFormat;

import game.ability.Ability;

public class WisdomOfTheForest extends Ability<Adventurer>
{
    @Override protected strictfp void onRemove(Adventurer p)
    {
        // Must match the value added in setOwner so removal restores the prior multiplier.
        p.addScoreMultiplier(-0.2f);
        super.onRemove(p);
    }

    @Override protected strictfp void setOwner(Adventurer p)
    {
        super.setOwner(p);
        p.addScoreMultiplier(0.2f);
    }

    @Override public strictfp String getFlavorText()
    {
        return "Wisdom of the Forest";
    }

    @Override public strictfp boolean isAutoCast()
    {
        return true;
    }

    @Override public strictfp String getDescription()
    {
        // The 0.2 here is written separately from the applied value, so both must change together.
        return "Herb Witch gains " + TextFormat.toPercent(0.2f) + "% more experience.";
    }

    @Override public strictfp String getIconName()
    {
        return "0013_flowers_512";
    }
}
