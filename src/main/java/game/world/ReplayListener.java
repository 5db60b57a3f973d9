/*
 * Callbacks for replay playback that take the start with its frame count, progress, chunk bounds
 * and each frame's unit stats, plus close and a done check.
 */
package game.world;

import java.util.List;

import frames.Chunk;
import replay.FrameSource;
import stats.UnitStats;

public interface ReplayListener {

    void onStart (FrameSource source, int frameCount);

    void onProgress (int sent, int total);

    void onBounds (Chunk chunk);

    void close ();

    boolean isDone ();

    void onEvents (int frame, List<UnitStats> stats, int total);
}
