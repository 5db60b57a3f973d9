/*
 * Tracks combatants and lends them a Revival ability while they are tracked. Creeps already under
 * a FuryEffect get no Revival when tracking starts. When tracking ends, Revival is taken back only
 * from combatants that are still active, so one that left by dying keeps it.
 */
package app.content;

import game.Kind;
import game.ability.TargetTracker;
import game.effect2.FuryEffect;
import game.unit.Combatant;

public class Fertility extends TargetTracker<Adventurer, Combatant>
{
    @Override
    protected strictfp void onTrackAdded(final Combatant a)
    {
        if (!a.hasAbility(FuryEffect.class))
        {
            // A fresh Revival instance is created for each newly tracked combatant.
            a.addAbility(new Revival());
        }
    }

    @Override
    protected strictfp void onTrackRemoved(final Combatant a)
    {
        if (a.isActive())
        {
            a.takeAbility(Revival.class);
        }
    }

    public Fertility()
    {
        super(Kind.Tower, Combatant.class);
    }

    @Override
    public strictfp String getFlavorText()
    {
        return "Fertility";
    }

    @Override
    public strictfp boolean isAutoCast()
    {
        return true;
    }

    @Override
    public strictfp String getDescription()
    {
        return "Creeps that die in range have an ability to be revived.";
    }

    @Override
    public strictfp String getIconName()
    {
        return "0013_flowers_512";
    }
}
