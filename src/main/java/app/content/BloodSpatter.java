/*
 * Chain ability built with a chain length of 2 and a damage scale of 0.4, giving its display name,
 * icon and a description.
 */
package app.content;

import app.text.TextFormat;

import game.ability.ChainAbility;

public strictfp class BloodSpatter extends ChainAbility
{
    public BloodSpatter ()
    {
        super(2, 0.4f);
    }

    @Override
    public String getFlavorText()
    {
        return "Blood Spatter";
    }

    @Override
    public String getDescription()
    {
        // Both numbers are read back from the superclass, so the text follows the constructor
        // arguments.
        return "Creeps in " + getChainLength() +
               " range around trapped creeps receive " + TextFormat.toPercent(getDamageScale()) +
               "% damage.";
    }

    @Override public String getIconName()
    {
        return "0022_bloodyweapon_512";
    }
}
