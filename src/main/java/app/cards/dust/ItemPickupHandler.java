/*
 * Takes a research card into a wizard's potions when the player has pickup budget left, the card's
 * element is known and the card is not already held.
 */
package app.cards.dust;

import game.GameContext;
import game.entities.TraitListComponent;
import game.world.EntityManager;
import wizard.Wizard;
import game.ArmorWeight;

public class ItemPickupHandler implements EventHandler<TraitListComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;

    @Override
    public strictfp void handle(TraitListComponent attr) {
        if (attr.trait == null) {
            return;
        }

        Wizard wizard = entityManager.findHero(attr.baseValue);
        if(wizard == null) {
            return;
        }

        // remainingArmorWeights acts as a pickup budget. Each research card taken uses one, and nothing is taken
        // at zero.
        if(wizard.remainingArmorWeights <= 0) {
            return;
        }

        // Cards with an Unknown element are refused before any budget is used.
        if (attr.trait.element == ArmorWeight.Unknown) {
            return;
        }

        // A card that is already held is refused, so taking it twice cannot use up two budget
        // points.
        if (wizard.potions.isHeld(attr.trait)) {
            return;
        }

        // The card is added, the budget drops by one and completeOne runs, in that order.
        wizard.potions.add2(attr.trait, true);
        wizard.remainingArmorWeights--;
        wizard.completeOne();
    }
}
