package game;

import java.util.Collections;

import app.error.CodedException;
import app.hash.HashBuilder;
import frames.Frame;
import replay.FrameSource;

/**
 * Plays recorded frames into the current game context, and holds the pause state of a replay that
 * is being watched. Every frame carries the state hash the game had at its tick, so a replay that
 * drifts from the recording stops with a CodedException whose code is the last tick that still
 * matched.
 */
public strictfp class Replay {
    private final GameContext context;
    private boolean playing = true;
    private boolean paused;
    private int tick;

    public Replay() {
        this(GameContext.get());
    }

    public Replay(GameContext context) {
        this.context = context;
    }

    /**
     * The state hash of the game: every actor of the context, in the order they were added.
     */
    public static int hash(GameContext context) {
        HashBuilder builder = new HashBuilder();
        context.entityManager.forEachEntity(builder::putHashable);
        return builder.getHash();
    }

    /**
     * Runs the game through the frames of the source, whose header has been read, up to and
     * including the frame of tick lastTick. With lastTick Integer.MAX_VALUE the source must end with
     * the closing frame a stopped game writes and the stream's end; when it does not (also a save cut
     * short after the closing frame of an earlier session), frames were lost and the code is the
     * tick of the last frame read.
     */
    public void play(FrameSource source, int lastTick, boolean verbose) {
        boolean closed = false;
        Frame frame;
        while ((frame = source.nextFrame()) != null && frame.current <= lastTick) {
            // One tick at a time under the lock, so the screens may read the game in between.
            while (context.cache.getIndex() < frame.current) {
                synchronized (context.analyticsSource.self()) {
                    context.step(Collections.emptyList());
                }
            }
            synchronized (context.analyticsSource.self()) {
                int hash = hash(context);
                if (hash != frame.total) {
                    throw new CodedException(verbose ? "Desync at frame " + frame.current + ": state " + hash + ", recorded " + frame.total : "Desync at frame " + frame.current, tick);
                }
                // A frame without units closes the recording: the game stopped at its tick.
                closed = frame.units == null;
                if (!closed) {
                    context.step(frame.getStats());
                }
            }
            tick = frame.current;
        }
        if (lastTick == Integer.MAX_VALUE && !(closed && source.isComplete())) {
            throw new CodedException("Frames lost after frame " + tick, tick);
        }
    }

    /**
     * Catches a resumed game up with its save: plays the save's frames up to tick.
     */
    public void writeTo(FrameSource source, int tick) {
        play(source, tick, false);
    }

    public void finish() {
        playing = false;
    }

    /**
     * The tick of the last frame played.
     */
    public int getLevel() {
        return tick;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public float getSpeed() {
        return 1f;
    }

    /**
     * Nothing moves while the replay is paused or once it is finished.
     */
    public float getSpeedFactor() {
        return paused || !playing ? 0f : 1f;
    }
}
