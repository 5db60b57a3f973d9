/*
 * While attached, this ability sits in its Adventurer's moveEvents list, and removal takes it out
 * again. On each command it asks the commanding combatant for a ProcChance bound to this ability's
 * owner.
 */
package app.items;

import app.content.Adventurer;
import app.events.CommandListener;
import game.ability.Ability;
import game.unit.Combatant;

public class ProcEffect extends Ability<Adventurer> implements CommandListener {

    @Override
    protected strictfp void onRemove(Adventurer unit) {
        unit.moveEvents.remove(this);
        super.onRemove(unit);
    }

    @Override
    protected strictfp void setOwner(Adventurer unit) {
        super.setOwner(unit);

        unit.moveEvents.add(this);
    }


    @Override
    public strictfp void onCommand(Object type, Combatant unit, double x, int y) {
        ProcChance procChance = unit.obtainBoundAbility(getOwner(), ProcChance.class);
        // When no ProcChance is bound, the command has no effect here.
        if (procChance != null) {
            // Adds a stack with the fixed arguments 0.9, 5 and 1.
            procChance.tryStack(0.9f, 5f, 1);
        }

    }
}
