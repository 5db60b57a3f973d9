/*
 * Sets or clears a limit on one output in the stash that a wizard has for a given input. The event
 * is dropped when there is no wizard or no stash.
 */
package app.cards.dust;

import game.GameContext;
import game.entities.RecipeComponent;
import game.world.EntityManager;
import inventory.Stash;
import wizard.Wizard;

public class UnitModifierHandler implements EventHandler<RecipeComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;

    @Override
    public strictfp void handle(RecipeComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);
        if (wizard == null) {
            return;
        }

        Stash stash = wizard.collectionFor(attr.input);
        if (stash == null) {
            return;
        }

        // A repeating recipe removes the limit, and otherwise the limit becomes count.
        if (attr.repeating) {
            stash.clearLimit(attr.output);
        } else {
            stash.setLimit(attr.output, attr.count);
        }
    }
}
