/*
 * Holds one game session's state and wires it into the shared game context. The constructor either
 * opens a saved frame stream for playback or sets up a frame writer for recording, then registers
 * itself as host, sender and capacity source and publishes itself through GameState. The player
 * count and local id come from the stream header during playback and are 1 otherwise. Most lookups
 * lock on the analytics source's self() object before touching the entity manager, and flushTasks
 * takes that lock before the pending-task lock. Queries about speed, outcome and map go through
 * the context's session holder.
 */
package app.session;

import stats.StatCache;
import core.Ticker;
import core.Updatable;

import app.config.GameState;

import ui.listeners.FloatUpdateListener;

import java.util.UUID;

import app.model.Actor;
import app.model.Currency;

import game.Clock;
import simulation.ContextBuilder;
import game.Difficulty;
import game.GameContext;
import game.Registry;
import game.Replay;
import game.Session;
import game.Simulation;
import game.UnitHolder;

import app.challenge.UnitType;

import net.ixvevel.MessageSender;
import net.ixvevel.MessageState;
import net.ixvevel.Update;

import replay.FrameReader;
import replay.FrameSource;
import replay.FrameWriter;

import files.GameFile;

import frames.Chunk;

import heartbeat.HeartbeatTimer;

import commands.CommandQueue;
import saves.SaveFiles;

import time.TimeScale;

import com.badlogic.gdx.utils.Array;

import app.game.projectile.ProjectileSystem;

import inventory.Stashable;

import tweens.TweenManager;

import trophies.TrophySequence;

import game.entities.ActorComponent;
import game.entities.Component;
import game.entities.ItemComponent;

import app.items.AchievementId;
import app.items.BaseItem;

import hero.Hero;

import game.world.BucketTimedCache;
import game.world.CapacityInfo;
import game.world.EmptyHistory;
import game.world.EventBuffer;
import game.world.EventCursor;
import game.world.PerkSource;
import game.world.ReadOnlyGateway;
import game.world.SessionHolder;
import game.world.UpdateReceiver;

import app.content.Adventurer;

import v4.ListenerList;

import app.events.AnySignal;
import app.events.Entity;

import wizard.Wizard;

import app.maps.Location;
import app.maps.Options;

/**
 * As CapacityInfo, getCapacity answers with the local player id and getUsed with the player count;
 * many methods branch on getUsed() > 1 to tell multiplayer from single-player.
 */
public class GameSession implements UpdateReceiver, CapacityInfo, Updatable, FloatUpdateListener {
   /**
    * Fixed at construction; when true the context reads recorded frames instead of writing them,
    * and the session sends nothing through the outbox.
    */
   private final boolean replayMode;
   private final int playerCount;
   private final int localId;
   public final AnySignal events = new AnySignal();
   /**
    * Callbacks queued by post from any thread, guarded by their own monitor and drained by
    * flushTasks.
    */
   private final Array<Runnable> pendingTasks = new Array<>();
   private Simulation simulation;
   /**
    * True only while writeReplay runs, and reset on both the success and the failure path.
    */
   private boolean writingReplay;
   private final MessageState inbox;
   private final MessageSender outbox;
   /**
    * Makes calls that build outbound packets from receive and receiveAt run one at a time.
    */
   private final Object sendLock = new Object();
   private final GameContext context;
   private final EventBuffer eventHandler;
   private int startTick;
   /**
    * Sized to the player count on first use by getPlayer; slot i holds the hero whose id is i + 1.
    */
   private Wizard[] players;
   private final GameFile saveStorage;
   /**
    * Temporary copy of an existing save, made only when recording and the save file exists; null
    * otherwise, which also selects a fresh start in startSimulation.
    */
   private final GameFile replayStorage;
   private HeartbeatTimer heartbeat;
   private UnitType mapData;
   private boolean fastForward;
   private CommandQueue dispatcher;
   private final StatCache statCache = new StatCache();

   /**
    * saveStorage is the file read during playback or copied when recording; intent is the file the
    * frame writer opens, so it must be non-null when replayMode is false.
    */
   private GameSession(GameContext context, SessionSettings executor, GameFile saveStorage, GameFile intent, boolean replayMode) {
      context.logger = GameState.log;
      FrameSource source;
      Chunk header;
      if (replayMode) {
         source = new FrameReader(saveStorage.openInput(8000), context.version);
         // The header has to be read here because readLocalId and readPlayerCount take their
         // values from it a few steps later.
         header = source.readHeader();
         // The heartbeat exists only in playback, so pulse depends on replayMode being true.
         this.heartbeat = new HeartbeatTimer(context);
      } else {
         source = null;
         header = null;
      }

      Clock clock = new Clock(context.version);
      // Inbox and outbox share one clock built from the context version.
      this.inbox = new MessageState(clock, 42);
      this.outbox = new MessageSender(clock, 42);
      this.localId = this.readLocalId(executor, header);
      this.playerCount = this.readPlayerCount(executor, header);
      this.saveStorage = saveStorage;
      this.replayMode = replayMode;
      // Keep a temporary copy of an existing save when not replaying
      if (saveStorage != null && saveStorage.exists() && !replayMode) {
         // The copy sits next to the save, so a save named "a.sav" gets the sibling "a.sav.tmp".
         this.replayStorage = saveStorage.resolveSibling(saveStorage.getName() + ".tmp");
         saveStorage.copyTo(this.replayStorage);
      } else {
         this.replayStorage = null;
      }

      if (replayMode) {
         // Playback swaps in a read-only recorder, a cursor over the opened frame source, an empty
         // event history and a new ticker.
         context.recorder = new ReadOnlyGateway();
         context.cache = new EventCursor(source);
         context.eventBuffer = new EmptyHistory();
         context.ticker = new Ticker();
      } else {
         context.recorder = new FrameWriter(intent.openOutput(false), context.version);
         // Recording keeps the context's existing event buffer and ticker; only the recorder and a
         // cache sized by the player count are replaced.
         context.cache = new BucketTimedCache(this.getUsed());
      }

      // Read after the branch so that playback picks up the EmptyHistory installed above.
      this.eventHandler = context.eventBuffer;
      context.host = this;
      context.sender = this;
      context.capacityInfo = this;
      this.context = context;
      // Publishing globally means a newly built session replaces the previous one in GameState.
      GameState.session = this;
      GameState.camera = new Registry(context.config, this);
      GameState.analytics = context.analyticsSource;
   }

   private int readPlayerCount(SessionSettings executor, Chunk header) {
      // Without a header, as when recording, the session counts as single-player.
      return header == null ? 1 : header.playerCount;
   }

   /**
    * Feeds the temporary save copy into replay, then hands the recorder a second fresh reader over
    * the same copy, and releases the copy. On any failure the copy is written back over the save
    * file and released, and the error is rethrown as SimulationException.
    */
   private void writeReplay(Replay replay, int walkMs) {
      try {
         this.writingReplay = true;
         try (FrameReader reader = new FrameReader(this.replayStorage.openInput(8000), this.context.version, true)) {
            // The header is consumed first so that writeTo starts at the frames.
            reader.readHeader();
            replay.writeTo(reader, walkMs);
         }

         try (FrameReader reader = new FrameReader(this.replayStorage.openInput(8000), this.context.version, true)) {
            this.context.recorder.onStart(reader, walkMs);
         }

         this.replayStorage.release();
      } catch (Throwable error) {
         try {
            // Restores the save from the untouched copy before the failure propagates.
            this.replayStorage.copyTo(this.saveStorage);
            this.replayStorage.release();
            throw new SimulationException(error.getMessage(), error);
         } finally {
            this.writingReplay = false;
         }
      }

      this.writingReplay = false;
   }

   private int readLocalId(SessionSettings executor, Chunk header) {
      return header == null ? 1 : header.localId;
   }

   /**
    * When file is null the writer file is derived from the actor's uuid, yet file itself is still
    * passed as the save storage, so playback needs a non-null file.
    */
   public static GameSession create(SessionSettings settings, int contextType, boolean contextFlag, GameFile file, ActorComponent actor, boolean replayMode) {
      GameFile writerFile = file;
      if (writerFile == null) {
         writerFile = SaveFiles.forUuid(actor.uuid);
      }

      return new GameSession(ContextBuilder.build(contextType, contextFlag, true), settings, file, writerFile, replayMode);
   }

   public Wizard getPlayer(int id) {
      if (this.players == null) {
         this.players = new Wizard[this.getUsed()];
      }

      // Player ids are 1-based: id 1 maps to slot 0.
      return this.loadPlayer(id - 1);
   }

   private void writeReplayFrame(int tick, Replay replay) {
      this.writeReplay(replay, tick);
   }

   public Wizard loadPlayer(int lookup) {
      if (this.players[lookup] == null) {
         // The hero is looked up once under the analytics lock and then served from the cache.
         synchronized(GameState.analytics.self()) {
            this.players[lookup] = this.context.entityManager.findHero(lookup + 1);
         }
      }

      return this.players[lookup];
   }

   public boolean hasModule(Class<? extends Actor> type) {
      synchronized(GameState.analytics.self()) {
         return this.context.entityManager.hasEntityOfType(type);
      }
   }

   public boolean isRanked() {
      SessionHolder holder = this.context.sessionHolder;
      return holder == null ? false : holder.getSession().ranked;
   }

   public boolean isPlayingReplay() {
      Replay replay = this.context.replay;
      return replay == null ? false : replay.isPlaying();
   }

   public boolean hasBuildTowerAchievement() {
      synchronized(GameState.analytics.self()) {
         return this.getLocalPlayer().achievements.contains(AchievementId.BuildTowerWithBloodProphecy);
      }
   }

   public boolean isReplayPaused() {
      Replay replay = this.context.replay;
      return replay == null ? false : replay.isPaused();
   }

   public void pauseReplay() {
      Replay replay = this.context.replay;
      if (replay != null) {
         replay.setPaused(true);
         GameState.screen.postChatText("Replay paused");
      }
   }

   @Override
   public void receive(Update change) {
      if (this.getUsed() > 1 && !this.replayMode) {
         synchronized(this.sendLock) {
            this.outbox.buildPackets(change);
            throw null;
         }
      }

   }

   public void resumeReplay() {
      Replay replay = this.context.replay;
      if (replay != null) {
         replay.setPaused(false);
         GameState.screen.postChatText("Replay resumed");
      }
   }

   @Override
   public void receiveAt(int id, Update change) {
      if (id == this.getCapacity()) {
         throw new IllegalStateException("Self sent message detected. This is probably a bug in your code!");
      } else {
         if (this.getUsed() > 1 && !this.replayMode) {
            synchronized(this.sendLock) {
               this.outbox.buildPackets(change);
               throw null;
            }
         }

      }
   }

   @Override
   public void post(Runnable callback) {
      synchronized(this.pendingTasks) {
         this.pendingTasks.add(callback);
      }
   }

   public void startSimulation(ActorComponent start, ItemComponent item, int tick) {
      this.startTick = tick;
      GameState.activeStage = new TweenManager();
      if (this.getUsed() > 1 && !this.replayMode) {
         throw null;
      } else {
         this.simulation = new Simulation("simulation", this.context);
         if (this.replayStorage != null) {
            // An existing save is continued by restoring it through writeReplay at the given tick
            // instead of starting from start and item.
            this.simulation.startReplay((replay) -> {
               this.writeReplayFrame(tick, replay);
            });
         } else {
            this.simulation.start(start, item);
         }

      }
   }

   public void stopSimulation() {
      // Puts back the main stage that startSimulation replaced with a fresh TweenManager.
      GameState.activeStage = GameState.mainStage;
      if (this.dispatcher != null) {
         this.dispatcher.stop();
      }

      // Requires startSimulation to have created the simulation first.
      this.simulation.stop();
   }

   public void refreshModules() {
      // Entities are submitted to the screen only when the session's speed is not controlled.
      if (!this.context.sessionHolder.getSession().isSpeedControlled()) {
         synchronized(GameState.analytics.self()) {
            this.context.entityManager.forEachEntity(GameState.screen::onSubmit);
         }
      }

   }

   public void toggleReplay() {
      if (this.isReplayPaused()) {
         this.resumeReplay();
      } else {
         this.pauseReplay();
      }

   }

   public void flushTasks() {
      // Tasks always run under the analytics lock, then the pending-task lock, in that order.
      synchronized(this.context.analyticsSource.self()) {
         synchronized(this.pendingTasks) {
            // The loop re-reads size on each pass, so a callback that posts on this thread (the
            // monitor is reentrant) has its task run in the same flush before the clear.
            for(int i = 0; i < this.pendingTasks.size; ++i) {
               this.pendingTasks.get(i).run();
            }

            this.pendingTasks.clear();
         }
      }
   }

   public float getBaseScale() {
      // With a replay the base value is scaled by the replay speed: speed 2 gives twice
      // TimeScale.BASE.
      return this.context.replay == null ? TimeScale.BASE.value() : TimeScale.BASE.value() * this.context.replay.getSpeed();
   }

   public float getScale() {
      // Applies the replay's speed factor on top, so speed 2 and factor 0.5 give back BASE itself.
      return this.context.replay == null ? this.getBaseScale() : this.getBaseScale() * this.context.replay.getSpeedFactor();
   }

   public UnitType getMapData() {
      if (this.mapData == null) {
         synchronized(GameState.analytics.self()) {
            // The map data is the first UnitType entity whose id equals the local player id,
            // cached after the first lookup.
            this.mapData = this.context.entityManager.findFirstOfTypeWithId(UnitType.class, this.getCapacity());
         }
      }

      return this.mapData;
   }

   public CommandQueue getDispatcher() {
      if (this.dispatcher == null) {
         this.dispatcher = new CommandQueue(this);
      }

      return this.dispatcher;
   }

   public Stashable<Hero> getActions() {
      return this.getLocalPlayer().potions;
   }

   public ProjectileSystem getRandom() {
      return this.context.projectiles;
   }

   public int getTickRate() {
      return this.context.version;
   }

   public Stashable<Adventurer> getAbilities() {
      return this.getLocalPlayer().towers;
   }

   public TrophySequence getSettings() {
      return this.context.tutorial.getSequence();
   }

   public PerkSource getTiles() {
      return this.context.waveGenerator;
   }

   public Wizard getLocalPlayer() {
      // The local player is the one whose id equals getCapacity.
      return this.getPlayer(this.getCapacity());
   }

   public void initCommands() {
      this.getDispatcher();
   }

   public boolean isFastMode() {
      // Fast and slow mode both need speed control; the session's fastMode flag picks between
      // them.
      return this.context.sessionHolder.getSession().isSpeedControlled() && this.context.sessionHolder.getSession().fastMode;
   }

   public boolean hasUpdates() {
      // Updates count as pending only while no request is already outstanding on the context.
      return this.context.sessionHolder.getSession().pendingUpdates > 0 && this.context.pendingRequest == null;
   }

   public boolean canApply(UnitHolder<?> holder) {
      return this.getLocalPlayer().hasUnlocked(holder);
   }

   public boolean isSlowMode() {
      return this.context.sessionHolder.getSession().isSpeedControlled() && !this.context.sessionHolder.getSession().fastMode;
   }

   public boolean isFastForwarding() {
      return this.fastForward;
   }

   public boolean isGoldenGrounds() {
      return this.context.sessionHolder.getConfig().getLocation() == Location.GoldenGrounds;
   }

   public boolean isReplay() {
      return this.replayMode;
   }

   public boolean isReady() {
      return this.context.isLoaded();
   }

   /**
    * The game ended before every wave was survived.
    */
   public boolean isDefeated() {
      // Both outcome checks require the finished flag, so an unfinished game is neither defeated
      // nor victorious.
      return this.context.sessionHolder.getSession().finished && !this.context.sessionHolder.getSession().isWon();
   }

   /**
    * The game ended with every wave survived.
    */
   public boolean isVictorious() {
      return this.context.sessionHolder.getSession().finished && this.context.sessionHolder.getSession().isWon();
   }

   @Override
   public int getCapacity() {
      return this.localId;
   }

   public void setFastForward(boolean enabled) {
      this.fastForward = enabled;
   }

   @Override
   public int getUsed() {
      return this.playerCount;
   }

   public void addEvent(Component event) {
      this.eventHandler.add(event);
   }

   public void pulse() {
      this.heartbeat.beat();
   }

   public Currency getRules() {
      return GameContext.currency;
   }

   @Override
   public void onUpdate(float delta) {
   }

   public int getDelay() {
      return this.context.cache.getIndex();
   }

   public Difficulty getClock() {
      return this.context.difficultySetting.getDifficulty();
   }

   public Session getConfig() {
      return this.context.sessionHolder.getSession();
   }

   public UUID getSessionId() {
      return this.context.sessionHolder.getSession().seed;
   }

   public long getGameTime() {
      return this.getLocalPlayer().experience;
   }

   public float getGameSpeed() {
      return this.context.sessionHolder.getSession().gameSpeed;
   }

   /**
    * The local player's cards received and not looked at yet, per kind.
    */
   public StatCache getStatCache() {
      return this.statCache;
   }

   public Stashable<BaseItem> getBuffs() {
      return this.getLocalPlayer().items;
   }

   public Options getMapInfo() {
      return this.context.sessionHolder.getConfig();
   }

   public ListenerList<Entity> getTargets() {
      return this.getLocalPlayer().experienceTracker.listeners;
   }

   public Wizard[] getOtherPlayers() {
      int amount = this.getUsed();
      // The result always has one slot fewer than the player count, so a single-player session
      // gets an empty array.
      Wizard[] players = new Wizard[amount - 1];
      int self = this.getCapacity();
      int h = 0;

      for(int i = 0; i < amount; ++i) {
         // Every player is loaded through getPlayer, the local one included, which also fills the
         // players cache.
         Wizard player = this.getPlayer(i + 1);
         if (player.health != self) {
            players[h++] = player;
         }
      }

      return players;
   }
}
