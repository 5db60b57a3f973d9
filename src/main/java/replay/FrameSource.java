package replay;

import frames.Chunk;
import frames.Frame;

/**
 * Interface for frame-by-frame replay data access.
 */
public interface FrameSource {
    /** Get the file start header. */
    Chunk readHeader();

    /** Get the next frame. Returns {@code null} if there are no more frames available. */
    Frame nextFrame();

    /** Whether the frames ended with the null frame a writer closes its stream with. */
    boolean isComplete();
}
