/*
 * Removes a wizard's tower from a tile and credits the wizard with part of its value. The refund
 * formula is static, so placement can credit a tower it replaces.
 */
package app.cards.dust;

import game.GameContext;
import game.world.EntityManager;
import damage.StatApplier;
import game.entities.RangeComponent;
import wizard.Wizard;
import app.content.Adventurer;

public class TowerRefundHandler implements EventHandler<RangeComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;
    private final StatApplier statApplier = GameContext.get().statApplier;

    @Override
    public strictfp void handle(RangeComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);
        if (wizard == null) {
            return;
        }

        Adventurer adventurer = entityManager.findTileAt(attr.baseValue, attr.min, attr.max);
        if (adventurer == null) {
            return;
        }

        refundTower(wizard, adventurer);
    }

    public strictfp void refundTower(Wizard wizard, Adventurer adventurer) {
        // The tower is marked removed before its neighbours are unlinked and the refund is
        // applied. It is taken out of the entity manager only after its ability event fires.
        adventurer.markRemoved();
        entityManager.unlinkNeighbours(wizard, adventurer);
        statApplier.applyChange(wizard, adventurer, refundAmount(adventurer));
        adventurer.abilityEvents.fire();
        entityManager.remove(adventurer);
    }

    public static strictfp int refundAmount(Adventurer adventurer) {
        int base = adventurer.getRarityValue();
        // The refund is 80% of the rarity value, rounded half up. For example, 7 becomes 5.6 and
        // rounds to 6, and 10 becomes 8.
        return (int) StrictMath.round(base * 0.8f);
    }
}
