package game;

import java.util.List;

import frames.Chunk;
import game.entities.ActorComponent;
import game.entities.ItemComponent;
import stats.UnitStats;
import util.Handler;

/**
 * Runs a game on its own thread, one tick every GameContext.TICK seconds. Each tick takes the
 * local player's commands, exchanges them through the cursor, records them, and steps the game
 * under the context's lock, so the screens read a consistent world.
 */
public strictfp class Simulation implements Runnable {
    private final GameContext context;
    private final Thread thread;
    private volatile boolean running;
    private Handler<Replay> catchUp;

    public Simulation(String name, GameContext context) {
        this.context = context;
        this.thread = new Thread(this, name);
        this.thread.setDaemon(true);
    }

    /**
     * Starts a new game: the recording gets its header and the start commands are the first ones
     * the game plays.
     */
    public void start(ActorComponent setup, ItemComponent options) {
        if (this.context.recorder.isDone()) {
            Chunk header = new Chunk();
            header.version = this.context.version;
            header.flag = this.context.season;
            header.localId = this.context.capacityInfo.getCapacity();
            header.playerCount = this.context.capacityInfo.getUsed();
            this.context.recorder.onBounds(header);
        } else {
            this.context.replay = new Replay(this.context);
        }
        this.context.eventBuffer.add(setup);
        this.context.eventBuffer.add(options);
        this.running = true;
        this.thread.start();
    }

    /**
     * Resumes a saved game: the thread first lets catchUp play the save, then goes on live.
     */
    public void startReplay(Handler<Replay> catchUp) {
        this.catchUp = catchUp;
        this.running = true;
        this.thread.start();
    }

    /**
     * Ends the loop and waits for the thread, which closes the recording; a caller holding the
     * context's lock waits at most five seconds.
     */
    public void stop() {
        this.running = false;
        if (this.context.cache != null) {
            this.context.cache.setFlag(false);
        }
        if (Thread.currentThread() != this.thread && this.thread.isAlive()) {
            try {
                this.thread.join(5000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        GameContext.enter(this.context);
        boolean live = false;
        try {
            if (this.catchUp != null) {
                // Replay takes the context's lock per tick, so the loading screen shows the catch-up.
                this.catchUp.accept(new Replay(this.context));
                // Caught up with the save: the loading screen may show the game.
                this.context.config.wallets.fire();
            }
            live = true;
            long next = System.nanoTime();
            while (this.running) {
                Replay replay = this.context.replay;
                float speed = replay == null ? 1f : replay.getSpeed() * replay.getSpeedFactor();
                if (speed > 0f) {
                    this.tick();
                    next += (long) (GameContext.TICK * 1e9 / speed);
                } else {
                    next = System.nanoTime() + 50_000_000L;
                }
                long wait = next - System.nanoTime();
                if (wait > 0) {
                    Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
                } else if (wait < -1_000_000_000L) {
                    // More than a second behind, e.g. after the app was suspended: skip ahead.
                    next = System.nanoTime();
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable e) {
            // The screens learn of the failure; a failed catch-up leaves the recording alone, as
            // the session has put the save back.
            this.context.config.trophies.fire(e);
        } finally {
            if (live && this.context.recorder.isDone()) {
                synchronized (this.context.analyticsSource.self()) {
                    this.context.recorder.onProgress(this.context.cache.getIndex(), Replay.hash(this.context));
                    this.context.recorder.close();
                }
            }
            GameContext.exit();
        }
    }

    /**
     * One tick: the local commands are stored as this tick's update of the local player, every
     * player's update of the tick is recorded with the state hash before it, and the game steps.
     */
    public void tick() {
        synchronized (this.context.analyticsSource.self()) {
            int tick = this.context.cache.getIndex();
            UnitStats local = new UnitStats();
            local.health = this.context.capacityInfo.getCapacity();
            local.mana = tick;
            local.items = this.context.eventBuffer.reset();
            this.context.cache.store(local);
            List<UnitStats> events = this.context.cache.nextEvents(this.context.sender);
            if (events == null) {
                // A watched replay reached the closing frame: it ends in the state the game stopped in.
                this.context.replay.finish();
                return;
            }
            if (this.context.recorder.isDone()) {
                this.context.recorder.onEvents(tick, events, Replay.hash(this.context));
            }
            this.context.step(events);
        }
    }
}
