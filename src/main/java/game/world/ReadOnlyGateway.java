/*
 * Implements ReplayListener so that start, progress, bounds, events and close all throw
 * UnsupportedOperationException, while isDone always returns false. It can fill a spot that needs
 * a listener, as long as nothing ever calls a write callback on it or closes it.
 */
package game.world;

import frames.Chunk;
import replay.FrameSource;
import java.util.List;
import stats.UnitStats;

public strictfp class ReadOnlyGateway
        implements ReplayListener {
    @Override
    public void onStart(FrameSource source, int elapsedMs) {
        throw new UnsupportedOperationException("This gateway is not designed to write anything");
    }

    @Override
    public void onProgress(int stage, int percent) {
        throw new UnsupportedOperationException("This gateway is not designed to write anything");
    }

    @Override
    public void onBounds(Chunk input) {
        throw new UnsupportedOperationException("This gateway is not designed to write anything");
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("This gateway is not designed to write anything");
    }

    @Override
    public boolean isDone() {
        // Because this always returns false, a caller that polls isDone never sees completion.
        return false;
    }

    @Override
    public void onEvents(int worker, List<UnitStats> items, int currentTime) {
        throw new UnsupportedOperationException("This gateway is not designed to write anything");
    }
}
