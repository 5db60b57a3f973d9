package game;

import app.content.Adventurer;
import app.events.ActionSignal;
import app.events.BatchSignal;
import app.events.BonusSignal;
import app.events.CollisionSignal;
import app.events.CombatTextSignal;
import app.events.CountdownSignal;
import app.events.DefeatSignal;
import app.events.DisconnectSignal;
import app.events.EnterSignal;
import app.events.ErrorSignal;
import app.events.ExitSignal;
import app.events.FailureSignal;
import app.events.GoSignal;
import app.events.HoverSignal;
import app.events.IndexSignal;
import app.events.KeySignal;
import app.events.LevelSignal;
import app.events.LoadSignal;
import app.events.MoveSignal;
import app.events.NotificationSignal;
import app.events.NotifySignal;
import app.events.OpenSignal;
import app.events.PauseSignal;
import app.events.ProgressSignal;
import app.events.Recalculable;
import app.events.ResetSignal;
import app.events.ResizeSignal;
import app.events.ScrollSignal;
import app.events.SelectSignal;
import app.events.SoundSignal;
import app.events.StartSignal;
import app.events.SubmitSignal;
import app.events.TickSignal;
import app.events.TimerSignal;
import app.events.UpdateSignal;
import app.events.WaveSignal;
import app.model.Actor;
import app.text.TextFormat;
import game.callback.UpdateListener;
import v4.ListenerList;
import wizard.Wizard;

/**
 * The world of one game: what runs every tick and the signals the simulation fires. A signal calls
 * its own list inline on the simulation thread; its deferred listeners list is the store
 * game.Registry hands to the screens, which run on the render thread.
 */
public strictfp class GameConfig {
    public final ListenerList<UpdateListener> updatables = new ListenerList<>();
    public final ListenerList<UpdateListener> timedAbilities = new ListenerList<>();
    /**
     * Bonuses that depend on GameContext.timeSkipped; recalculated when it grows.
     */
    public final ListenerList<Recalculable> setTracker = new ListenerList<>();

    public final SubmitSignal entityAdded = new SubmitSignal();
    public final CollisionSignal entityRemoved = new CollisionSignal();
    public final EnterSignal enterListeners = new EnterSignal();
    public final ActionSignal actionListeners = new ActionSignal();

    /** The game is set up and may be shown. */
    public final OpenSignal settings = new OpenSignal();
    /** A player's state was loaded; carries the player id. */
    public final IndexSignal wizardStates = new IndexSignal();
    /** Seconds before the game starts. */
    public final CountdownSignal countdown = new CountdownSignal();
    /** The first round starts. */
    public final StartSignal startListeners = new StartSignal();
    /** The game clock starts. */
    public final GoSignal goListeners = new GoSignal();
    /** Seconds the running round has lasted. */
    public final TimerSignal timer = new TimerSignal();
    /** A round was spawned. */
    public final NotifySignal notifySignal = new NotifySignal();
    /** A round was cleared. */
    public final NotifySignal scoreboard = new NotifySignal();
    /** Seconds before the next round. */
    public final WaveSignal nextWave = new WaveSignal();
    /** The next round starts; carries the bonus gold for starting it early. */
    public final KeySignal keyListeners = new KeySignal();
    /** Every wave is cleared. */
    public final ExitSignal hud = new ExitSignal();
    /** Seconds before the bonus rounds. */
    public final BonusSignal bonusRound = new BonusSignal();
    /** Seconds survived. */
    public final BatchSignal goldCounter = new BatchSignal();
    /** Seconds before the end of time. */
    public final ProgressSignal progress = new ProgressSignal();
    /** The lord of time walks the earth. */
    public final TickSignal tickListeners = new TickSignal();
    /** The game is over and won. */
    public final DisconnectSignal disconnectListeners = new DisconnectSignal();
    /** The game is lost. */
    public final DefeatSignal defeat = new DefeatSignal();
    /** Gold or bonus changed. */
    public final UpdateSignal ui = new UpdateSignal();
    /** The session's gold changed; carries the new amount. */
    public final IndexSignal goldDisplay = new IndexSignal();
    /** A player paused or resumed; carries the player id and whether the player pauses. */
    public final LevelSignal playerSettings = new LevelSignal();
    /** A player switched auto next wave; carries the player id and the new state. */
    public final LevelSignal autoNext = new LevelSignal();
    /** A player's pause state changed. */
    public final PauseSignal pauseSignal = new PauseSignal();
    public final ResetSignal resumeSignal = new ResetSignal();
    /** A chat line from a player, or about a player; carries the player id. */
    public final ErrorSignal playerStatus = new ErrorSignal();
    public final NotificationSignal notices = new NotificationSignal();
    public final CombatTextSignal combatTexts = new CombatTextSignal();
    public final SoundSignal sounds = new SoundSignal();
    public final IndexSignal soundCues = new IndexSignal();

    /** Stores with no simulation event of their own. */
    public final MoveSignal wallets = new MoveSignal();
    public final LoadSignal potions = new LoadSignal();
    public final ResizeSignal towers = new ResizeSignal();
    public final ScrollSignal quests = new ScrollSignal();
    public final SelectSignal titles = new SelectSignal();
    public final HoverSignal banners = new HoverSignal();
    public final FailureSignal trophies = new FailureSignal();

    /**
     * Messages, texts and sounds are produced only when a screen shows the game, not in a
     * validation run.
     */
    private final boolean enabled;

    public GameConfig(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Runs every per-tick listener once with the elapsed seconds.
     */
    public void update(float delta) {
        for (UpdateListener listener : this.updatables) {
            listener.onUpdate(delta);
        }
        for (UpdateListener listener : this.timedAbilities) {
            listener.onUpdate(delta);
        }
    }

    public void recalculate() {
        for (Recalculable listener : this.setTracker) {
            listener.recalculate();
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void showMessage(Actor actor, String text) {
        this.showColoredMessage(actor, text, 0);
    }

    public void showColoredMessage(Actor actor, String text, int color) {
        this.notices.fire(actor, text, color);
    }

    public void showFloatingText(Actor actor, String text, int color) {
        this.combatTexts.fire(actor.getWizard(), actor, text, color);
    }

    public void showGain(Adventurer adventurer, float amount) {
        this.showFloatingText(adventurer, "+" + TextFormat.number(amount), 0x33ff33);
    }

    public void notifyWizard(Wizard wizard, String text) {
        this.playerStatus.fire(wizard.health, text);
    }

    public void playSound(String sound, String category, float volume) {
        this.sounds.fire(sound, category, volume);
    }
}
