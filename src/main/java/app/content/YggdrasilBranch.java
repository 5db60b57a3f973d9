/*
 * Ability that only supplies fixed display text and an icon, with a title stating its branch
 * limits. It is always cast automatically and carries no behavior of its own in this class.
 */
package app.content;

import game.ability.Ability;

public strictfp class YggdrasilBranch extends Ability<Adventurer>
{
    @Override
    public strictfp String getTitle()
    {
        return "Limited to 1 branch per tower\nLimited to Nature towers";
    }

    @Override
    public strictfp String getFlavorText()
    {
        return "Connects all worlds";
    }

    @Override
    public strictfp boolean isAutoCast()
    {
        return true;
    }

    @Override
    public strictfp String getDescription()
    {
        return "Whenever Yggdrasil drinks a potion, the carrier of every branch will do the same.";
    }

    @Override
    public strictfp String getIconName()
    {
        return "9002_DamagePotion";
    }
}
