package app.cards.dust;

import game.GameContext2;
import game.entities.TraitListComponent;
import game.world.EntityManager;
import wizard.Wizard;
import traits.Treasure;

public class ItemPickupHandler implements EventHandler<TraitListComponent> {

    private final EntityManager entityManager = GameContext2.get().entityManager;

    @Override
    public strictfp void handle(TraitListComponent attr) {
        if (attr.trait == null) {
            return;
        }

        Wizard wizard = entityManager.findHero(attr.wizardId);
        if(wizard == null) {
            return;
        }

        // armorWeight acts as a pickup budget. Each Treasure taken uses one, and nothing is taken
        // at zero.
        if(wizard.armorWeight <= 0) {
            return;
        }

        if (!(attr.trait.getTrait() instanceof Treasure)) {
            return;
        }

        // A potion already held is refused, so duplicates never use up budget.
        if (wizard.potions.isHeld(attr.trait)) {
            return;
        }

        wizard.potions.addSilently(attr.trait, true);
        wizard.armorWeight--;
    }
}
