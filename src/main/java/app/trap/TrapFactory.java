package app.trap;

import game.ability.TargetTracker;
import game.Kind;
import game.unit.Combatant;

/** Ability tracking combatants for a trap to fire at. */
public class TrapFactory extends TargetTracker<TrapEntity, Combatant> {

    /** Creates a new trap ability tracking combatants with a range of 0.5. */
    public TrapFactory() {
        // Tracks combatants as a tower kind within a 0.5 range.
        super(Kind.Tower, Combatant.class, 0.5f);
    }

    @Override
    protected strictfp void onTrackAdded(Combatant trackable) {
        // Tracking a combatant fires the trap at once; losing one does nothing.
        getOwner().applyTrap(trackable);
    }

    @Override
    protected strictfp void onTrackRemoved(Combatant trackable) {

    }

}
