package app.content;

import app.items.AchievementId;
import app.items.BaseItem;
import app.items.LightbringerItem;
import game.ability.TriggerAbility;

public strictfp class LightbringerSkill extends TriggerAbility
{
    @Override
    public String getFlavorText()
    {
        return "Lightbringer";
    }

    @Override
    public boolean isAutoCast()
    {
        return true;
    }

    @Override
    protected BaseItem createItem()
    {
        // The trigger hands out a LightbringerItem. LuciferSummon reacts when that item is
        // equipped.
        return new LightbringerItem();
    }

    @Override
    public String getDescription()
    {
        // Names the achievement that LuciferSummon unlocks.
        return "When you build Lucifer, he summons his legendary sword, " + TextFormat.format(AchievementId.Lightbringer) + ".";
    }

    @Override
    public String getIconName()
    {
        return "lightbringer_512";
    }
}
