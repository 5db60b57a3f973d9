/*
 * Stun ability that only supplies fixed display text and an icon, and is always cast
 * automatically.
 */
package app.content;

import game.ability.StunAbility;

public strictfp class EternalPeace extends StunAbility
{
    @Override
    public String getFlavorText()
    {
        return "Eternal Peace";
    }

    @Override
    public boolean isAutoCast()
    {
        return true;
    }

    @Override
    public String getDescription()
    {
        return "Damaged creeps rest in peace.";
    }

    @Override
    public String getIconName()
    {
        return "lucifer_rip_512";
    }
}
