/*
 * Tracks combatant targets and, as each is added, extends a stacking hit-state effect on it by the
 * duration of the timed ability passed in; removal does nothing.
 */
package app.content;

import game.Kind;
import game.GameContext;
import game.ability.TargetTracker;
import game.ability.TimedAbility;
import game.effect2.HitStateEffect;
import game.unit.Combatant;

public class LinkedUpgrade extends TargetTracker<Tower, Combatant>
{
    private final TimedAbility source;

    public LinkedUpgrade(final TimedAbility source)
    {
        // When the context version is above 10 the kind filter passed up is null instead of
        // Kind.Tower.
        super(GameContext.get().version > 10 ? null : Kind.Tower, Combatant.class);
        this.source = source;
    }

    @Override
    protected strictfp void onTrackAdded(final Combatant unit)
    {
        // Invulnerable units are skipped only once the context reports it is loaded; before that
        // they still get the effect.
        if (unit.isInvulnerable() && GameContext.get().isLoaded())
        {
            return;
        }

        unit.obtainStackingAbility(HitStateEffect.class)
                .extend(source.getDuration());
    }

    @Override
    protected strictfp void onTrackRemoved(Combatant u)
    {
    }
}
