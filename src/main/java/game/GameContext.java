package game;

import java.util.LinkedList;
import java.util.List;

import app.game.projectile.ProjectileSystem;
import app.maps.Drop;
import app.model.Currency;
import app.phases.DefeatPhase;
import app.phases.EndPhase;
import app.phases.IntroPhase;
import app.phases.RoundPhase;
import controls.InputManager;
import core.Updatable;
import damage.DamageCalculator;
import damage.DamageResolver;
import damage.EventTracker;
import damage.ModeController;
import damage.ProphecyBoard;
import damage.ShieldGroupTracker;
import damage.StatApplier;
import game.entities.Component;
import game.world.CapacityInfo;
import game.world.Cursor;
import game.world.DifficultySetting;
import game.world.EntityManager;
import game.world.EventBuffer;
import game.world.ReplayListener;
import game.world.SessionHolder;
import game.world.UpdateReceiver;
import game.world.WaveGenerator;
import platform.Logger;
import random.SeededRandom;
import rounds.RoundClock;
import rounds.TimedRoundBase;
import stats.UnitStats;

/**
 * Everything one simulated game owns. ContextBuilder fills the model parts, the session the
 * recording parts; handlers and abilities read the context through GameContext.get().
 */
public strictfp class GameContext {
    /**
     * Currency shown for build costs and refunds; a challenge may switch it.
     */
    public static Currency currency = Currency.Gold;

    /**
     * Length of one simulation tick in seconds.
     */
    public static final float TICK = 1f / 30f;

    /**
     * Player slots of a game; per-player tables are sized to it when the context is built.
     */
    public static final int MAX_PLAYERS = 4;

    public int version;
    public boolean season;

    public GameConfig config;
    public EntityManager entityManager;
    public SessionHolder sessionHolder;
    public SeededRandom random;
    public DifficultySetting difficultySetting;
    public WaveGenerator waveGenerator;
    public WaveSpawner waveSpawner;
    public DamageCalculator damageCalculator;
    public DamageResolver damageResolver;
    public ShieldGroupTracker shieldGroupTracker;
    public ProphecyBoard prophecyBoard;
    public EventTracker eventTracker;
    public ModeController modeController;
    public StatApplier statApplier;
    public ProjectileSystem projectiles;
    public CapacityInfo capacityInfo;
    public InputManager formatter;
    public DamageCalculator.HitResult hitResult;
    public Drop scratchDrop;
    public Tutorial tutorial;
    public ToggleTracker toggleTracker;
    public RoundClock clock;
    public GameCalendar calendar;
    /**
     * Seconds of countdown skipped by starting rounds early.
     */
    public float timeSkipped;

    public IntroPhase introPhase;
    public RoundPhase activePhase;
    public DefeatPhase defeatPhase;
    public EndPhase endPhase;
    public TimedRoundBase standardWave;
    public TimedRoundBase fastRound;
    public TimedRoundBase bonusRound;
    public TimedRoundBase treasureWave;
    public int gold;
    public int bonus;

    public EventDispatcher dispatcher;
    public EventBuffer eventBuffer;
    public Cursor cache;
    public ReplayListener recorder;
    public UpdateReceiver sender;
    public Updatable host;
    public Toggle analyticsSource;
    public Logger logger;
    public Replay replay;
    public core.Ticker ticker;
    /**
     * A request the game waits on; while one is outstanding pending updates are not offered.
     */
    public Object pendingRequest;

    /**
     * One tick: every component of every player's stats is dispatched with the player's id as
     * baseValue, then the world advances by TICK unless the game is paused, then the cursor moves
     * to the next tick. The caller holds analyticsSource's lock.
     */
    public void step(List<UnitStats> events) {
        for (UnitStats stats : events) {
            for (Component component : stats.items) {
                component.baseValue = stats.health;
                this.dispatcher.dispatch(component);
            }
        }
        // A game that is over stands still; its frames go on being recorded until it is left.
        if (!this.sessionHolder.getSession().isPaused() && !this.sessionHolder.getSession().finished) {
            this.config.update(TICK * this.clock.getRate());
            this.entityManager.forEachEntity(entity -> entity.applyTimeScale(TICK));
            this.projectiles.update(TICK);
        }
        this.cache.advance();
    }

    /**
     * The season adds the cultists to the waves.
     */
    public boolean hasCultistWaves() {
        return this.season;
    }

    /**
     * True once the start command has set the session up.
     */
    public boolean isLoaded() {
        return this.sessionHolder.getSession().options != null;
    }

    /**
     * Holds the context of the game being simulated, read by every part of the model. enter and
     * exit bracket a game run and give back the context that was current before it, e.g. the
     * menus' one.
     */
    private static volatile GameContext current;
    private static final LinkedList<GameContext> previous = new LinkedList<>();

    public static GameContext get() {
        return current;
    }

    public static void set(GameContext context) {
        current = context;
    }

    public static void clear() {
        current = null;
    }

    public static synchronized void enter(GameContext context) {
        previous.push(current);
        current = context;
    }

    public static synchronized void exit() {
        current = previous.isEmpty() ? null : previous.pop();
    }
}
