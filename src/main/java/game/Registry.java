/*
 * Exposes a GameConfig's listener stores as public final fields and turns unit actions into
 * batched signal fires. The constructor copies each store's listeners reference, so these fields
 * and the config share the same ListenerList objects. It then creates a BatchingListener that
 * registers on cfg.actionListeners and cfg.updatables. That listener groups consecutive actions
 * that share one target and one layer, and posts each finished group to the executor, whose task
 * fires actionSignal. A group ends when the target or layer changes, or on the next update.
 */
package game;

import java.util.Arrays;

import com.badlogic.gdx.utils.Array;
import app.events.ActionListener;
import app.events.BatchListener;
import app.events.BonusListener;
import app.events.ActorRemovedListener;
import app.events.CountdownListener;
import app.events.DefeatListener;
import app.events.CombatTextListener;
import app.events.DisconnectListener;
import app.events.ErrorListener;
import app.events.ExitListener;
import app.events.FailureListener;
import app.events.GoListener;
import app.events.HoverListener;
import app.events.IndexListener;
import app.events.KeyListener;
import app.events.LevelListener;
import app.events.LoadListener;
import app.events.MoveListener;
import app.events.NotificationListener;
import app.events.NotifyListener;
import app.events.OpenListener;
import app.events.PauseListener;
import app.events.ProgressListener;
import app.events.ResetListener;
import app.events.ResizeListener;
import app.events.ScrollListener;
import app.events.SelectListener;
import app.events.SoundListener;
import app.events.StartListener;
import app.events.SubmitListener;
import app.events.TickListener;
import app.events.TimerListener;
import app.events.UpdateListener;
import app.events.VisitSignal;
import app.events.WaveListener;
import core.Updatable;
import game.unit.Combatant;
import v4.ListenerList;
import wizard.Wizard;

/**
 * Holds the listener stores of a {@link GameConfig} and provides the
 * {@link #actionSignal} signal, which receives unit actions batched by target
 * and layer through an {@link Updatable} task queue.
 */
public class Registry {
    public final ListenerList<OpenListener> heroes;

    public final ListenerList<MoveListener> wallets;

    public final ListenerList<StartListener> items;

    public final ListenerList<LoadListener> potions;

    public final ListenerList<ResizeListener> towers;

    public final ListenerList<ExitListener> grids;

    public final ListenerList<DisconnectListener> waves;

    public final ListenerList<CountdownListener> spells;

    public final ListenerList<GoListener> buffs;

    public final ListenerList<BatchListener> debuffs;

    public final ListenerList<UpdateListener> bounties;

    public final ListenerList<ProgressListener> shops;

    public final ListenerList<TickListener> events;

    public final ListenerList<ScrollListener> quests;

    public final ListenerList<KeyListener> traits;

    public final ListenerList<NotifyListener> skins;

    public final ListenerList<PauseListener> mounts;

    public final ListenerList<ResetListener> pets;

    public final ListenerList<ActorRemovedListener> runes;

    public final ListenerList<WaveListener> relics;

    public final ListenerList<FailureListener> trophies;

    public final ListenerList<SubmitListener> emotes;

    public final ListenerList<SelectListener> titles;

    public final ListenerList<HoverListener> banners;

    public final ListenerList<ErrorListener> maps;

    public final ListenerList<BonusListener> bonuses;

    public final ListenerList<TimerListener> timers;

    public final ListenerList<NotificationListener> notices;

    public final ListenerList<CombatTextListener> combatTexts;

    public final ListenerList<SoundListener> sounds;

    public final ListenerList<IndexListener> wizardStates;

    public final ListenerList<DefeatListener> defeat;

    public final ListenerList<LevelListener> playerSettings;

    public final ListenerList<LevelListener> autoNext;

    /**
     * Fired only from tasks posted to the executor, never directly inside onAction, with a target,
     * a layer and the array of actions grouped for them.
     */
    public final VisitSignal actionSignal;

    /**
     * Every store read here must be non-null on cfg, since each listeners field is dereferenced.
     * actionSignal is assigned before the BatchingListener exists, so a posted dispatch can always
     * read it.
     */
    public Registry(final GameConfig cfg, final Updatable executor) {
        this.actionSignal = new VisitSignal();
        this.heroes = cfg.settings.listeners;
        this.wallets = cfg.wallets.listeners;
        this.items = cfg.startListeners.listeners;
        this.potions = cfg.potions.listeners;
        this.towers = cfg.towers.listeners;
        this.grids = cfg.hud.listeners;
        this.waves = cfg.disconnectListeners.listeners;
        this.spells = cfg.countdown.listeners;
        this.buffs = cfg.goListeners.listeners;
        this.debuffs = cfg.goldCounter.listeners;
        this.bounties = cfg.ui.listeners;
        this.shops = cfg.progress.listeners;
        this.events = cfg.tickListeners.listeners;
        this.quests = cfg.quests;
        this.traits = cfg.keyListeners.listeners;
        this.skins = cfg.notifySignal.listeners;
        this.mounts = cfg.pauseSignal.listeners;
        this.pets = cfg.resumeSignal.listeners;
        this.runes = cfg.entityRemoved.listeners;
        this.relics = cfg.nextWave.listeners;
        this.trophies = cfg.trophies.listeners;
        this.emotes = cfg.entityAdded.listeners;
        this.titles = cfg.titles.listeners;
        this.banners = cfg.banners.listeners;
        this.maps = cfg.playerStatus.listeners;
        this.bonuses = cfg.bonusRound.listeners;
        this.timers = cfg.timer.listeners;
        this.notices = cfg.notices.listeners;
        this.combatTexts = cfg.combatTexts.listeners;
        this.sounds = cfg.sounds.listeners;
        this.wizardStates = cfg.wizardStates.listeners;
        this.defeat = cfg.defeat.listeners;
        this.playerSettings = cfg.playerSettings.listeners;
        this.autoNext = cfg.autoNext.listeners;
        // The instance is kept in no field here; it stays reachable through the config lists it
        // adds itself to. As an inner class it also holds this Registry, which dispatch uses.
        new BatchingListener(cfg, executor); // self-register
    }

    /**
     * Non-static so that dispatch can reach the enclosing Registry's actionSignal.
     */
    private class BatchingListener implements ActionListener, game.callback.UpdateListener {

        private final Updatable executor;

        /**
         * Actions of the current group, in arrival order. They are only appended and cleared, so
         * the unordered flag never reorders them. The typed Unit backing array is what makes the
         * cast in flush valid.
         */
        private final Array<Unit> pending;

        /**
         * Target and layer of the current group; both are reset to null whenever a group is
         * posted.
         */
        private Wizard lastTarget;

        private Combatant lastLayer;

        public BatchingListener(final GameConfig cfg, final Updatable executor) {
            this.pending = new Array<>(false, 4, Unit.class);
            this.executor = executor;
            cfg.actionListeners.add(this);
            cfg.updatables.add(this);
        }

        /**
         * Example: actions A and B for (t1, l1), then C for (t2, l1), then an update. A posts
         * nothing because the buffer is empty, then sets the key to t1, l1. B is appended. C posts
         * [A, B] for t1, l1 and switches the key to t2. The update posts [C].
         */
        private void flush() {
            final Array<Unit> items;
            items = this.pending;
            final int len;
            len = items.size;
            // An empty buffer posts nothing, so ticks with no actions never fire the signal.
            if (len > 0) {
                // Target and layer go into locals because the fields are reset below, before the
                // posted task runs.
                final Wizard target;
                target = this.lastTarget;
                final Combatant layer;
                layer = this.lastLayer;
                final Unit[] send;
                // The copy is needed because clear and later adds reuse the same backing array.
                // Copying exactly len elements leaves out stale or empty slots past the size.
                send = Arrays.copyOf((Unit[]) items.items, len);
                this.executor.post(() -> this.dispatch(target, layer, send));
                this.pending.clear();
                this.lastTarget = null;
                this.lastLayer = null;
            }
        }

        @Override
        public void onAction(final Wizard target, final Combatant layer, final Unit action) {
            // Compared by identity, so an equal but distinct target or layer still starts a new
            // group.
            if (target != this.lastTarget || layer != this.lastLayer) {
                this.flush();
                this.lastTarget = target;
                this.lastLayer = layer;
            }
            // Added after any flush, so the action joins the group for its own target and layer.
            this.pending.add(action);
        }

        private void dispatch(final Wizard target, final Combatant layer, final Unit[] actions) {
            Registry.this.actionSignal.fire(target, layer, actions);
        }

        @Override
        public void onUpdate(final float delta) {
            // Ends the current group each tick, so actions never wait for a key change to be
            // delivered.
            this.flush();
        }
    }
}
