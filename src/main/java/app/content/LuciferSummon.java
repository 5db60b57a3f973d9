/*
 * Watches its Adventurer owner's item slots for a LightbringerItem. setOwner and onRemove add and
 * remove it from the owner's slotListeners. When the item is equipped, onEvent places a Lucifer
 * tower at the owner's position and adds the Lightbringer achievement to the owner's wizard. When
 * the item is unequipped, it registers in the owner's collisions instead, and onActorRemoved later
 * grants the achievement and unregisters.
 */
package app.content;

import app.cards.dust.TowerPlacementHandler;
import app.events.ActorRemovedListener;
import app.events.EventListener;
import app.items.AchievementId;
import app.items.BaseItem;
import app.items.LightbringerItem;
import app.model.Actor;
import game.ability.Ability;
import wizard.Wizard;

/**
 * Follows the owner's item-slot changes. Equipping a LightbringerItem spawns the Lucifer sword
 * tower and unlocks the achievement. Unequipping defers the unlock to onActorRemoved.
 */
public class LuciferSummon extends Ability<Adventurer> implements EventListener, ActorRemovedListener
{
    private strictfp void spawnSword(final Wizard wizard)
    {
        // A new Lucifer is created on every equip, so equipping again places another tower.
        Lucifer asd = new Lucifer();
        TowerPlacementHandler placer = new TowerPlacementHandler();

        // The tower is held under Monster.LuciferFallen before it is placed.
        wizard.towers.hold(Monster.LuciferFallen, asd);
        // Coordinates are truncated toward zero, so a position of 3.9 places the tower on tile 3.
        placer.placeTower(asd, wizard, (int) getOwner().getPosX(), (int) getOwner().getPosY());

    }

    @Override
    protected strictfp void onRemove(final Adventurer p)
    {
        p.slotListeners.remove(this);

        super.onRemove(p);
    }

    @Override
    protected strictfp void setOwner(final Adventurer p)
    {
        super.setOwner(p);

        p.slotListeners.add(this);
    }

    @Override
    public strictfp void onEvent(final Adventurer p, final int slot, final BaseItem first, final BaseItem second, final boolean equipped)
    {
        // Only the first item is checked; the equipped flag decides between spawning now and
        // deferring.
        if (first instanceof LightbringerItem)
        {
            if (equipped)
            {
                Wizard wizard = getOwner().getWizard();
                spawnSword(wizard);
                applyLightbringer(wizard);
            }
            else
            {
                // Deferred until the hook fires
                p.collisions.add(this);
            }
        }
    }

    @Override
    public strictfp void onActorRemoved(final Actor actor)
    {
        // The achievement goes to the removed actor's wizard; the listener then detaches itself so
        // it fires once.
        applyLightbringer(actor.getWizard());

        actor.collisions.remove(this);
    }

    private strictfp void applyLightbringer(final Wizard wizard)
    {
        wizard.achievements.add(AchievementId.Lightbringer);
    }

    @Override
    public strictfp boolean isAutoCast()
    {
        return false;
    }

}
