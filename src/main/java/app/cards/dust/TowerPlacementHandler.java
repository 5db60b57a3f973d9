/*
 * Places a tower for a wizard on a grid tile, replacing whatever tower was there. The handler
 * rejects the request unless the wizard can pay or has the blood prophecy, the tile accepts the
 * tower's terrain, the tower is unlocked on GoldenGrounds, and the SnowGlobe and BloodDemon rules
 * hold. The tower is then taken from the wizard's towers and placed by placeTower. The cost is
 * charged afterwards, and if a tower was replaced its refund is added.
 */
package app.cards.dust;

import game.GameContext;
import game.world.EntityManager;
import game.world.SessionHolder;
import game.Unit;
import game.Rarity;
import app.maps.TilePlacement;
import damage.ProphecyBoard;
import damage.StatApplier;
import damage.ActorDispatcher;
import app.items.BaseItem;
import app.items.AchievementId;
import app.content.Adventurer;
import app.content.Monster;
import app.content.CasterAdventurer;
import app.content.ReloadAbility;
import app.maps.DamageModifier;
import app.maps.Terrain;
import app.maps.Location;
import wizard.Wizard;
import game.entities.OwnerComponent;

public class TowerPlacementHandler implements EventHandler<OwnerComponent> {

    private final EntityManager entityManager = GameContext.get().entityManager;
    private final SessionHolder sessionHolder = GameContext.get().sessionHolder;
    private final StatApplier statApplier = GameContext.get().statApplier;
    private final ProphecyBoard prophecyBoard = GameContext.get().prophecyBoard;

    /**
     * Only the three listed modifiers change the tower; any other modifier does nothing. Range
     * changes by a full 1.0, and air damage gains 0.2.
     */
    private strictfp void applyBonus(Adventurer adventurer, DamageModifier modifier) {
        switch (modifier) {
            case IncreasedRange:
                adventurer.addReachBonus(1.0f);
                break;
            case DecreasedRange:
                adventurer.addReachBonus(-1.0f);
                break;
            case DamageAgainstAir:
                adventurer.addHitMultiplier(0.2f);
                break;
        }
    }

    /**
     * An item can go back into slot j only if the tower is not disposed, j is within its slot
     * count, the item is not restricted for it and the slot is empty.
     */
    private strictfp boolean canPlaceUnit(Adventurer adventurer, BaseItem item, int j) {
        if (adventurer.isDisposed()) {
            return false;
        }
        if (j >= adventurer.getSlotCount()) {
            return false;
        }
        if (item.isRestrictedFor(adventurer)) {
            return false;
        }
        return adventurer.getSlot(j) == null;
    }

    /**
     * The monster's leader terrain decides the check: Water needs a water-placeable tile, and any
     * other terrain needs a land-placeable one.
     */
    private strictfp boolean isPlaceable(Monster monster, TilePlacement placement) {
        if(monster.getLeader().getTerrain() == Terrain.Water) {
            return placement.spec.waterPlaceable;
        }
        return placement.spec.landPlaceable;
    }

    /**
     * Moves the old tower's state onto the new one before the old one leaves. A caster is reloaded
     * first, then the tower is marked removed and channels are transferred. Its items are cleared
     * out, and health, kill count and cooldown are copied. The old tower is removed last, and its
     * cleared items are returned.
     */
    private strictfp BaseItem[] prepareSource(Adventurer source, Adventurer target) {
        if(source instanceof CasterAdventurer) {
            ReloadAbility ability = source.findAbility(ReloadAbility.class);
            ability.reload();
        }

        source.markRemoved();

        ActorDispatcher.transferChanneled(source, target);

        // unequip items
        BaseItem[] itemsBuffer = source.clearSlots();

        // update the final HP value of the adventurer
        target.setHealth(source.getHealth());

        target.setKillCount(source.getKillCount());

        target.setCooldown(source.getCooldown());

        entityManager.remove(source);

        return itemsBuffer;
    }

    /**
     * Each item keeps its old slot index. An item that does not fit is returned to the wizard's
     * items if it is stackable, and otherwise it is skipped.
     */
    private strictfp void transferUnits(Wizard wizard, Adventurer adventurer, BaseItem[] itemsBuffer) {
        for (int k = 0; k < itemsBuffer.length; k++) {
            BaseItem item = itemsBuffer[k];
            if (item == null) {
                continue;
            }

            if (canPlaceUnit(adventurer, item, k)) {
                adventurer.setSlotAt(k, item);
            } else if (item.isStackable()) {
                wizard.items.addSilently(item.getClassDef());
            }
        }
    }

    @Override
    public strictfp void handle(OwnerComponent attr) {
        Wizard wizard = entityManager.findHero(attr.baseValue);
        if (wizard == null) {
            return;
        }

        // This is checked before the cost, so a wizard who can fulfil the prophecy may place a
        // tower without enough experience.
        boolean prophecyFulfilled = prophecyBoard.canFulfill(wizard, AchievementId.BuildTowerWithBloodProphecy);

        int baseCost = attr.owner.getLeader().getRarityValue();
        if (wizard.experience < baseCost && !prophecyFulfilled) {
            return;
        }

        // Every check up to takeAndResolve only returns, so a rejected request takes nothing from
        // the wizard.
        TilePlacement placement = tileAt(attr.minValue, attr.maxValue);
        if (placement == null) {
            return;
        }

        if (!isPlaceable(attr.owner, placement)) {
            return;
        }

        if(sessionHolder.getConfig().getLocation() == Location.GoldenGrounds) {
            if(!wizard.hasUnlocked(attr.owner)) {
                return;
            }
        }

        if(attr.owner == Monster.SnowGlobe) {
            // A SnowGlobe can only go on a tile that already holds a tower of Common rarity.
            Unit targetTile = entityManager.findTileAt(wizard.health, attr.minValue, attr.maxValue);
            if(targetTile == null || targetTile.getRarity() != Rarity.Common) {
                return;
            }
        }

        if(attr.owner == Monster.BloodDemon && wizard.items.isHeld(AchievementId.BloodDemonBlade)) {
            return;
        }

        // Taking the tower from the wizard's stash happens only after all checks pass. A null
        // result means none was available.
        Adventurer adventurer = wizard.towers.takeAndResolve(attr.owner);
        if (adventurer == null) {
            return;
        }

        // The prophecy is spent only once a tower has actually been taken.
        if (prophecyFulfilled) {
            prophecyBoard.fulfill(wizard, AchievementId.BuildTowerWithBloodProphecy);
        }

        Adventurer source = placeTower(adventurer, wizard, attr.minValue, attr.maxValue);

        // With the prophecy the wizard loses 0.2 progress instead of the base cost. Without it the
        // base cost is charged as a negative change.
        if(prophecyFulfilled) {
            wizard.addProgress(-0.2f);
        } else {
            statApplier.applyChange(wizard, adventurer, -baseCost);
        }

        if (source != null) {
            // A replaced tower refunds 80% of its rarity value. For example, a value of 10 gives
            // back 8.
            statApplier.applyChange(wizard, adventurer, TowerRefundHandler.refundAmount(source));
        }
    }

    /**
     * Returns the tower that was on (x, y), or null. The old tower's items are cleared before the
     * bonus is applied, and they are moved only after the new tower goes through
     * entityManager.register.
     */
    public strictfp Adventurer placeTower(Adventurer adventurer, Wizard wizard, int x, int y) {
        // The owner and position are set before the new tower is registered. The lookup below
        // still finds the old tower, because the new one is not registered yet.
        adventurer.setWizard(wizard);
        adventurer.setPosX(x);
        adventurer.setPosY(y);

        // find the tower currently on the tile
        Adventurer source = entityManager.findTileAt(wizard.health, x, y);

        BaseItem[] outBuffer = null;
        if(source != null) {
            outBuffer = prepareSource(source, adventurer);
        }

        // apply area damage modifier
        TilePlacement placement = tileAt(x, y);
        if (placement != null) {
            DamageModifier modifier = placement.modifier;
            if (modifier != null) {
                applyBonus(adventurer, modifier);
            }
        }

        // Registration comes after the tile bonus and before the old items are moved.
        entityManager.register(adventurer);

        // transfer previous Units
        if(outBuffer != null) {
            transferUnits(wizard, adventurer, outBuffer);
        }

        // The skill event gets the replaced tower, which is null on an empty tile.
        adventurer.skillEvents.fire(source);

        return source;
    }

    private strictfp TilePlacement tileAt(int x, int y) {
        // Returns the placement from the session's grid, or null when there is none.
        return sessionHolder.getConfig().getGrid().tileAt(x, y);
    }
}
