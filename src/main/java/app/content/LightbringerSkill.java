/*
 * Automatically cast trigger ability tied to the Lightbringer item. Its description names the
 * Lightbringer achievement through TextFormat.
 */
package app.content;

import app.text.TextFormat;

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
    protected BaseItem currentItem()
    {
        // Returns a new LightbringerItem on every call rather than a shared instance.
        return new LightbringerItem();
    }

    @Override
    public String getDescription()
    {
        return "When you build Lucifer, he summons his legendary sword, " + TextFormat.name(AchievementId.Lightbringer) + ".";
    }

    @Override
    public String getIconName()
    {
        return "lightbringer_512";
    }
}
