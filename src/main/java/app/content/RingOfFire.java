/*
 * Tracker owned by a FireTower that makes tracked combatants burn. Each combatant gets its own
 * BurnTicker bound to this tower, which deals damage only while the tower's Phoenix is alive.
 */
package app.content;

import game.Kind;
import game.ability.TargetTracker;
import game.unit.Combatant;

public class RingOfFire extends TargetTracker<FireTower, Combatant>
{
    public RingOfFire()
    {
        super(Kind.Tower, Combatant.class);
    }

    @Override
    public strictfp String getFlavorText()
    {
        return "Ring of Fire";
    }

    @Override
    public strictfp boolean isAutoCast()
    {
        return true;
    }

    @Override
    protected strictfp void onTrackAdded(final Combatant a)
    {
        // A new ticker per combatant keeps separate damage timers for each creep.
        a.addAbility(new BurnTicker(getOwner()));
    }

    @Override
    protected strictfp void onTrackRemoved(final Combatant a)
    {
        // The ticker is taken by its binding to this owner, so burns from other fire towers on the
        // same creep stay.
        a.takeBoundAbility(BurnTicker.class, getOwner());
    }

    @Override
    public strictfp String getDescription()
    {
        return "While Phoenix is alive, all creeps in range burn.";
    }

    @Override
    public strictfp String getIconName()
    {
        return "phoenix_burn";
    }
}
