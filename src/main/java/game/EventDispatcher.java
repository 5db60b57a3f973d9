/*
 * Routes each game component to the one handler registered for its exact runtime class.
 * registerHandlers fills a class-to-handler map, and dispatch looks up and calls the matching
 * handler. registerHandlers must run before dispatch or getDefaultHandler, because the map starts
 * empty.
 */
package game;

import java.util.HashMap;
import java.util.Map;

import app.cards.dust.AbilityCastHandler;
import app.cards.dust.AutoNextWaveHandler;
import app.cards.dust.DustRewardHandler;
import app.cards.dust.EventHandler;
import app.cards.dust.GameStateLoadHandler;
import app.cards.dust.ItemPickupHandler;
import app.cards.dust.PlayerStatusHandler;
import app.cards.dust.ScoreboardHandler;
import app.cards.dust.SellUnitHandler;
import app.cards.dust.SimulationStartHandler;
import app.cards.dust.TowerPlacementHandler;
import app.cards.dust.TowerRefundHandler;
import app.cards.dust.UnitModifierHandler;
import app.cards.dust.UnitTransferHandler;
import app.cards.dust.UnitUnequipHandler;
import app.cards.dust.WaveTickHandler;
import game.entities.ActorComponent;
import game.entities.Component;
import game.entities.ConnectionComponent;
import game.entities.EffectComponent;
import game.entities.EmptyComponent;
import game.entities.FlagComponent;
import game.entities.ItemComponent;
import game.entities.ItemSlotComponent;
import game.entities.LinkComponent;
import game.entities.NameComponent;
import game.entities.OwnerComponent;
import game.entities.RangeComponent;
import game.entities.RecipeComponent;
import game.entities.ToggleComponent;
import game.entities.TraitComponent;
import game.entities.TraitListComponent;

/**
 * Passes each component to the handler registered for its class.
 *
 * @see EventHandler
 * @see DustRewardHandler
 */
public strictfp class EventDispatcher {

    /**
     * Holds at most one handler per component class, because a second put for the same class
     * replaces the earlier handler.
     */
    private final Map<Class<? extends Component>, EventHandler<? extends Component>> handlers = new HashMap<>();

    public <C extends Component> void dispatch(C component) {
        // The lookup uses getClass(), so a subclass of a registered component finds no entry. A
        // null result makes the next line throw a NullPointerException. The unchecked cast holds
        // because register only stores pairs whose handler type matches the class key.
        EventHandler<C> handler = (EventHandler<C>) handlers.get(component.getClass());
        handler.handle(component);
    }

    /**
     * Each call puts newly created handler instances into the map, replacing any instances stored
     * by an earlier call for the same classes.
     */
    public void registerHandlers() {
        register(ActorComponent.class, new SimulationStartHandler());
        register(ItemComponent.class, new GameStateLoadHandler());
        register(OwnerComponent.class, new TowerPlacementHandler());
        register(RangeComponent.class, new TowerRefundHandler());
        register(EmptyComponent.class, new WaveTickHandler());
        register(EffectComponent.class, new UnitUnequipHandler());
        register(TraitComponent.class, new AbilityCastHandler());
        register(ToggleComponent.class, new ScoreboardHandler());
        register(ItemSlotComponent.class, new SellUnitHandler());
        register(ConnectionComponent.class, new DustRewardHandler());
        register(NameComponent.class, new PlayerStatusHandler());
        register(TraitListComponent.class, new ItemPickupHandler());
        register(RecipeComponent.class, new UnitModifierHandler());
        register(LinkComponent.class, new UnitTransferHandler());
        register(FlagComponent.class, new AutoNextWaveHandler());
    }

    /**
     * Binding the key class and the handler to the same type parameter keeps every map entry
     * consistent, and dispatch relies on that for its cast.
     */
    private <C extends Component> void register(Class<C> type, EventHandler<C> handler) {
        handlers.put(type, handler);
    }

    /**
     * Returns the handler stored for ConnectionComponent, which registerHandlers sets to a
     * DustRewardHandler; the result is null if registerHandlers has not run yet.
     */
    public DustRewardHandler getDefaultHandler() {
        return (DustRewardHandler) handlers.get(ConnectionComponent.class);
    }
}
