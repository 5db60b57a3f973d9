/*
 * Handles a trait event by casting the trait's ability from a wizard's potions onto the unit at a
 * given tile. It needs both the wizard and the unit, and on GoldenGrounds the wizard must have
 * unlocked the trait. An active event casts repeatedly, while an inactive one casts once.
 */
package app.cards.dust;

import game.GameContext;
import game.entities.TraitComponent;
import game.world.EntityManager;
import game.world.SessionHolder;
import app.content.Adventurer;
import app.maps.Location;
import wizard.Wizard;
import hero.Hero;

public class AbilityCastHandler implements EventHandler<TraitComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;

    /**
     * Takes one entry for the trait from the wizard's potions. A null result means nothing
     * resolved, so no effect is applied and no status event fires.
     */
    private strictfp Hero castAbility(Wizard wizard, Adventurer adventurer, TraitComponent attr) {
        Hero ability = wizard.potions.takeAndResolve(attr.trait);
        if (ability != null) {
            ability.applyEffect(adventurer::addAbility);
            adventurer.statusEvents.fire(adventurer, ability);
        }
        return ability;
    }

    @Override
    public strictfp void handle(TraitComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);

        Adventurer source = entityManager.findTileAt(attr.baseValue, attr.level, attr.maxLevel);
        if (wizard == null || source == null) {
            return;
        }

        if(sessionHolder.getConfig().getLocation() == Location.GoldenGrounds) {
            if(!wizard.hasUnlocked(attr.trait)) {
                return;
            }
        }

        if(attr.active) {
            int count = countApplications(wizard, source, attr);
            if(count > 0) {
                // The pool fires once after the whole loop, not once per cast, and not at all when
                // nothing was cast.
                wizard.potions.pool.fire();
            }
        } else {
            castAbility(wizard, source, attr);
        }
    }

    public strictfp int countApplications(Wizard wizard, Adventurer source, TraitComponent attr) {
        int size = 0;
        // Calls castAbility until it returns null. For example, if three abilities resolve before
        // a null, the result is 3.
        while(castAbility(wizard, source, attr) != null) {
            ++size;
        }
        return size;
    }
}
