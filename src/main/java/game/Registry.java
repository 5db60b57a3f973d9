package game;

import java.util.Arrays;

import app.collections.ItemList;
import app.events.ActionListener;
import app.events.BatchListener;
import app.events.ChangeListener;
import app.events.ClickListener;
import app.events.DisconnectListener;
import app.events.ErrorListener;
import app.events.ExitListener;
import app.events.FailureListener;
import app.events.GoListener;
import app.events.HoverListener;
import app.events.KeyListener;
import app.events.LoadListener;
import app.events.MoveListener;
import app.events.NotifyListener;
import app.events.OpenListener;
import app.events.PauseListener;
import app.events.ProgressListener;
import app.events.ResetListener;
import app.events.ResizeListener;
import app.events.ScrollListener;
import app.events.SelectListener;
import app.events.StartListener;
import app.events.SubmitListener;
import app.events.TickListener;
import app.events.UpdateListener;
import app.events.ValueListener;
import app.events.VisitSignal;
import app.store.Store;
import app.update.TaskQueue;
import game.unit.Combatant;
import wizard.Wizard;

/**
 * Holds the {@link Store Stores} of a {@link GameConfig} and provides the
 * {@link #actionSignal} signal, which receives unit actions batched by target
 * and layer through a {@link TaskQueue}.
 */
public class Registry {
    public final Store<OpenListener> heroes;

    public final Store<MoveListener> wallets;

    public final Store<StartListener> items;

    public final Store<LoadListener> potions;

    public final Store<ResizeListener> towers;

    public final Store<ExitListener> grids;

    public final Store<DisconnectListener> waves;

    public final Store<ClickListener> spells;

    public final Store<GoListener> buffs;

    public final Store<BatchListener> debuffs;

    public final Store<UpdateListener> bounties;

    public final Store<ProgressListener> shops;

    public final Store<TickListener> events;

    public final Store<ScrollListener> quests;

    public final Store<KeyListener> traits;

    public final Store<NotifyListener> skins;

    public final Store<PauseListener> mounts;

    public final Store<ResetListener> pets;

    public final Store<ChangeListener> runes;

    public final Store<ValueListener> relics;

    public final Store<FailureListener> trophies;

    public final Store<SubmitListener> emotes;

    public final Store<SelectListener> titles;

    public final Store<HoverListener> banners;

    public final Store<ErrorListener> maps;

    public final VisitSignal actionSignal;

    public Registry(final GameConfig cfg, final TaskQueue executor) {
        this.actionSignal = new VisitSignal();
        this.heroes = cfg.heroes.store;
        this.wallets = cfg.wallets.store;
        this.items = cfg.items.store;
        this.potions = cfg.potions.store;
        this.towers = cfg.towers.store;
        this.grids = cfg.grids.store;
        this.waves = cfg.waves.store;
        this.spells = cfg.spells.store;
        this.buffs = cfg.buffs.store;
        this.debuffs = cfg.debuffs.store;
        this.bounties = cfg.bounties.store;
        this.shops = cfg.shops.store;
        this.events = cfg.events.store;
        this.quests = cfg.quests.store;
        this.traits = cfg.traits.store;
        this.skins = cfg.skins.store;
        this.mounts = cfg.mounts.store;
        this.pets = cfg.pets.store;
        this.runes = cfg.runes.store;
        this.relics = cfg.relics.store;
        this.trophies = cfg.trophies.store;
        this.emotes = cfg.emotes.store;
        this.titles = cfg.titles.store;
        this.banners = cfg.banners.store;
        this.maps = cfg.maps.store;
        // The listener adds itself to cfg.actionListeners and cfg.updatables; no other reference
        // to it is kept.
        new BatchingListener(cfg, executor); // self-register
    }

    private class BatchingListener implements ActionListener, app.events.Updatable {

        private final TaskQueue executor;

        private final ItemList<Unit> pending;

        private Wizard lastTarget;

        private Combatant lastLayer;

        public BatchingListener(final GameConfig cfg, final TaskQueue executor) {
            this.pending = new ItemList<>(false, 4, Unit.class);
            this.executor = executor;
            cfg.actionListeners.add(this);
            cfg.updatables.add(this);
        }

        private void flush() {
            final ItemList<Unit> items;
            items = this.pending;
            final int len;
            len = items.size;
            // An empty batch submits nothing and leaves lastTarget and lastLayer unchanged.
            if (len > 0) {
                final Wizard target;
                // Target and layer are copied to locals before the fields are reset, so the
                // submitted task keeps this batch's pair.
                target = this.lastTarget;
                final Combatant layer;
                layer = this.lastLayer;
                final Unit[] send;
                // Only the first len entries are copied, and the copy is made before clear, so the
                // task never sees later additions or cleared slots.
                send = Arrays.copyOf((Unit[]) items.items, len);
                // The signal fires when the executor runs the task, not during flush.
                this.executor.submit(() -> this.dispatch(target, layer, send));
                this.pending.clear();
                this.lastTarget = null;
                this.lastLayer = null;
            }
        }

        @Override
        public void onAction(final Wizard target, final Combatant layer, final Unit action) {
            // Identity comparison: any change of target or layer flushes the previous batch first,
            // so each batch holds actions for one target and layer pair. The first action after a
            // flush meets an empty batch, so that flush submits nothing.
            if (target != this.lastTarget || layer != this.lastLayer) {
                this.flush();
                this.lastTarget = target;
                this.lastLayer = layer;
            }
            this.pending.add(action);
        }

        private void dispatch(final Wizard target, final Combatant layer, final Unit[] actions) {
            Registry.this.actionSignal.fire(target, layer, actions);
        }

        @Override
        public void onUpdate(final float delta) {
            // Every update flushes whatever is pending, so a batch never spans an update.
            this.flush();
        }
    }
}
