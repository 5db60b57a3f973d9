/*
 * Aura ability whose range grows with its owner's level. It starts at base value 0.07, gaining
 * 0.0007 per level, with a range of one tile. While it is owned, it is registered in the owner's
 * speedListeners, and each onMeasure call sets the range from the reported level. The title and
 * description extend the inherited text.
 */
package app.content;

import app.events.MeasureListener;
import app.model.Actor;
import game.ability.AuraAbility;

public class DivineDefense extends AuraAbility implements MeasureListener
{
    public DivineDefense()
    {
        setBaseValue(0.07f);
        setValuePerLevel(0.0007f);

        setRange(1.0f);
    }

    @Override
    protected strictfp void onRemove(final Adventurer p)
    {
        p.speedListeners.remove(this);

        super.onRemove(p);
    }

    @Override
    protected strictfp void setOwner(final Adventurer p)
    {
        super.setOwner(p);

        p.speedListeners.add(this);
    }

    @Override
    public strictfp void onMeasure(final Actor actor, final int initial, final int level)
    {
        // Level 15 keeps range 1.0, and level 16 or higher gives 2.0. Dropping below 16 again
        // shrinks the range back.
        if (level >= 16)
        {
            setRange(2.0f);
        }
        else
        {
            setRange(1.0f);
        }
    }

    @Override
    public strictfp String getTitle()
    {
        return super.getTitle() + "\n+1 tile at level 16.";
    }

    @Override
    public strictfp String getFlavorText()
    {
        return "Divine Defense";
    }

    @Override
    public strictfp String getDescription()
    {
        return "Hurtles from his perch to slam into creeps. " + super.getDescription();
    }

    @Override
    public strictfp String getIconName()
    {
        return "stone1_512";
    }
}
