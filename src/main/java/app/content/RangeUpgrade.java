/*
 * Timed stat buff for an adventurer, built with 0.1 and 0.005, that applies each amount by adding
 * it to the owner's experience.
 */
package app.content;

import game.ability.TimedStatBuff;

public strictfp class RangeUpgrade extends TimedStatBuff
{
    public RangeUpgrade(Adventurer p)
    {
        super(p, 0.1f, 0.005f);
    }

    @Override protected void applyValue(float amount)
    {
        getOwner().addExperience(amount);
    }

}
