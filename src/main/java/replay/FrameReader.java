/*
 * Reads a replay stream: first a header chunk, then frames one at a time, through a decoder set up
 * with the replay protocol for the given version. nextFrame returns null at end of stream, which
 * also marks the reader complete. It also returns null on an invalid frame and on decode errors;
 * lenient mode turns any exception into null, strict mode only format errors.
 */
package replay;

import frames.Chunk;
import frames.Frame;
import stream.FrameDecoder;
import stream.FrameFormatException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Represents game file for playback.
 */
public strictfp class FrameReader implements AutoCloseable, FrameSource {
    private final FrameDecoder input;
    private final boolean lenient;
    private boolean complete;

    public FrameReader(InputStream is, int version) {
        this(is, version, false);
    }

    public FrameReader(InputStream is, int version, boolean lenient) {
        input = new FrameDecoder(new ProtocolHandler(version), is);
        this.lenient = lenient;
    }

    private Frame readFrame() {
        Frame frame = (Frame) input.readAs(Frame.class);

        // An invalid frame returns null without setting complete, so callers can tell it from end
        // of stream through isComplete.
        if (frame == null) {
            complete = true;
            return null;
        } else if (!frame.isValid()) {
            return null;
        }

        return frame;
    }

    @Override
    public Chunk readHeader() {
        return (Chunk) input.readObject(Chunk.class);
    }

    @Override
    public Frame nextFrame() {
        if (lenient) {
            try {
                return readFrame();
            } catch (Exception e) {
                return null;
            }
        }

        try {
            return readFrame();
        } catch (FrameFormatException e) {
            return null;
        }
    }

    @Override
    public boolean isComplete() {
        return complete;
    }

    @Override
    public void close() {
        try {
            input.close();
        } catch (IOException e) {
            // errors on close are ignored
        }
    }
}
