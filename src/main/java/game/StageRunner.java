package game;

import frames.Chunk;
import replay.FrameSource;
import util.Handler;
import game.world.BoundsAdapter;
import game.world.BucketTimedCache;
import game.world.NullUpdateReceiver;
import game.world.ReadOnlyGateway;
import simulation.ContextBuilder;

/**
 * StageRunner -- builds a {@link GameContext} from the header of a frame
 * source and plays the source into a {@link Replay} while that context is
 * entered.
 */
public strictfp class StageRunner {

    /**
     * Run the simulation. Thin wrapper over {@link #runSimulation(int,
     * FrameSource, Handler, Handler, int, boolean)} with {@code verbose}
     * false.
     * <p>
     * @param def      the defs
     * @param source   the frame source
     * @param setup    invoked once with the context before the replay plays;
     * may be {@code null}
     * @param describe invoked once with the context after the replay
     * finishes; may be {@code null}
     * @param seed     passed on to {@link Replay#play}
     * @return the finished replay
     */
    public Replay run(final int def, final FrameSource source, final Handler<GameContext> setup, final Handler<GameContext> describe, final int seed) {
        return this.runSimulation(def, source, setup, describe, seed, false);
    }

    /**
     * Run a simulation pass against {@code source} under the given {@code seed}.
     * Returns the populated {@link Replay} once it has played the source and
     * been finished.
     * <p>
     * @param def      the defs
     * @param source   the frame source
     * @param setup    invoked once with the context before the replay plays;
     * may be {@code null}
     * @param describe invoked once with the context after the replay
     * finishes; may be {@code null}
     * @param seed     passed on to {@link Replay#play}
     * @param verbose  passed on to {@link Replay#play}
     * @return the populated {@link Replay}
     */
    public Replay runSimulation(final int def, final FrameSource source, final Handler<GameContext> setup, final Handler<GameContext> describe, final int seed, final boolean verbose) {
        final Replay replay;
        // The header supplies the context's seed and the cache capacity.
        Chunk header;
        header = source.readHeader();
        GameContext context;
        // The season flag comes from the header; the seed argument only reaches Replay.play.
        context = ContextBuilder.build(def, header.flag, false);
        context.recorder = new ReadOnlyGateway();
        context.sender = new NullUpdateReceiver();
        // The cache capacity is taken from the header, not chosen here.
        context.cache = new BucketTimedCache(header.playerCount);
        context.capacityInfo = new BoundsAdapter(header);

        // Enter the game context scope before running the setup and
        // playing frames.
        GameContext.enter(context);
        // The try starts after enter, so exit runs only once enter has returned normally.
        try {
            // One-shot setup before any frame is played.
            if (setup != null) {
                setup.accept(context);
            }

            // A fresh replay per call; it is built and played while the context is entered.
            replay = new Replay();
            replay.play(source, seed, verbose);
            // finish runs before describe, so describe sees the finished state.
            replay.finish();

            // One-shot callback after the replay has finished.
            if (describe != null) {
                describe.accept(context);
            }
        } finally {
            // Always leave the context scope, even if a callback or the
            // replay throws.
            GameContext.exit();
        }
        // Reached only if nothing threw; an exception from setup, the replay or describe
        // propagates after exit.
        return replay;
    }
}
