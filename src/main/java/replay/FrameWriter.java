/*
 * Writes a replay through an encoder built for the given protocol version: a header chunk, then
 * frames, then a null frame on close. One reused Frame buffer serves two kinds of frame.
 * Progress-only frames have their units nulled. Event frames have the unit array resized and
 * refilled.
 */
package replay;

import frames.Chunk;
import frames.Frame;
import frames.FrameUnit;
import game.entities.Component;
import game.world.ReplayListener;
import stream.FrameEncoder;
import stats.UnitStats;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * Exports replay data to a replay file.
 */
public strictfp class FrameWriter implements ReplayListener, AutoCloseable {
    private final FrameEncoder output;
    private final Frame frameBuffer = new Frame();

    public FrameWriter(OutputStream os, int version) {
        output = new FrameEncoder(new ProtocolHandler(version), os);
        // Starts with a one-slot array; onEvents resizes it to the unit count.
        frameBuffer.units = new FrameUnit[1];
    }

    /**
     * Returns true as soon as any unit holds an item whose dirty flag is false; units with no
     * items are skipped, and an empty list gives false.
     */
    private boolean hasChanges(List<UnitStats> units) {
        for (UnitStats unit : units) {
            if (!unit.items.isEmpty()) {
                for (Component item : unit.items) {
                    if (!item.dirty) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onStart(FrameSource frameSource, int timeScale) {
        Chunk chunk = frameSource.readHeader();
        onBounds(chunk);
        Frame frame;

        // Copies source frames up to timeScale. The loop stops at end of stream or at the first
        // frame past timeScale, which is read but not written.
        while ((frame = frameSource.nextFrame()) != null && frame.current <= timeScale) {
            writeFrame(frame);
        }
    }

    @Override
    public void onProgress(int current, int total) {
        frameBuffer.current = current;
        frameBuffer.total = total;
        frameBuffer.units = null;

        writeFrame(frameBuffer);
    }

    @Override
    public void onBounds(Chunk chunk) {
        output.writeHeader(chunk);
    }

    @Override
    public void close() {
        try {
            // The null frame is written before flushing, so the end marker reaches the stream
            // ahead of close.
            writeFrame(null);
            output.flush();
            output.close();
        } catch (IOException e) {
            // IO failures on flush or close are rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onEvents(int current, List<UnitStats> units, int total) {
        if (hasChanges(units)) {
            frameBuffer.current = current;
            frameBuffer.total = total;

            // onProgress clears the units array
            if (frameBuffer.units == null || frameBuffer.units.length != units.size()) {
                frameBuffer.units = new FrameUnit[units.size()];
            }

            for (int i = 0; i < frameBuffer.units.length; i++) {
                // Unit i of the frame comes from unit i of the list, in list order.
                frameBuffer.units[i] = FrameUnit.from(units.get(i));
            }

            writeFrame(frameBuffer);
        }
    }

    @Override
    public boolean isDone() {
        return true;
    }

    public void writeFrame(Frame data) {
        output.write(data);
    }
}
