package simulation;

import app.game.projectile.ProjectileSystem;
import app.maps.Drop;
import controls.InputManager;
import damage.DamageCalculator;
import damage.DamageResolver;
import damage.EventTracker;
import damage.ModeController;
import damage.ProphecyBoard;
import damage.ShieldGroupTracker;
import damage.StatApplier;
import game.EventDispatcher;
import game.GameCalendar;
import game.GameConfig;
import game.GameContext;
import game.Toggle;
import game.ToggleTracker;
import game.world.BoundedEventBuffer;
import game.world.DifficultySetting;
import game.world.EntityManager;
import game.world.SessionHolder;
import game.world.WaveGenerator;
import random.SeededRandom;
import rounds.RoundClock;

/**
 * Builds the model of one game. The parts read the context while they are constructed, so it is
 * entered for the build and the previously entered one is restored afterwards. The session or
 * the replay runner adds the recording parts (cache, recorder, sender, host, capacity).
 */
public final strictfp class ContextBuilder {
    private ContextBuilder() {
    }

    /**
     * @param version simulation version the game is played with
     * @param season  whether the game belongs to the season
     * @param live    whether a screen shows the game; only then are messages and sounds made
     */
    public static GameContext build(int version, boolean season, boolean live) {
        GameContext previous = GameContext.get();
        GameContext context = new GameContext();
        GameContext.set(context);
        try {
            context.version = version;
            context.season = season;
            context.config = new GameConfig(live);
            context.random = new SeededRandom();
            context.formatter = new InputManager();
            context.hitResult = new DamageCalculator.HitResult();
            context.scratchDrop = new Drop();
            context.analyticsSource = new Toggle();
            context.clock = new RoundClock();
            context.calendar = new GameCalendar();
            context.sessionHolder = new SessionHolder();
            context.difficultySetting = new DifficultySetting();
            context.toggleTracker = new ToggleTracker(GameContext.MAX_PLAYERS);
            context.eventBuffer = new BoundedEventBuffer();
            context.entityManager = new EntityManager();
            context.waveGenerator = new WaveGenerator();
            context.projectiles = new ProjectileSystem();
            context.statApplier = new StatApplier();
            context.eventTracker = new EventTracker();
            context.modeController = new ModeController();
            context.damageCalculator = new DamageCalculator();
            context.damageResolver = new DamageResolver();
            context.shieldGroupTracker = new ShieldGroupTracker();
            context.config.entityAdded.add(context.shieldGroupTracker);
            context.config.entityRemoved.add(context.shieldGroupTracker);
            context.prophecyBoard = new ProphecyBoard();
            context.dispatcher = new EventDispatcher();
            context.dispatcher.registerHandlers();
        } finally {
            GameContext.set(previous);
        }
        return context;
    }
}
