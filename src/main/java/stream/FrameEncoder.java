package stream;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

import frames.Chunk;
import frames.Frame;
import serial.AbstractBitWriter;
import serial.SerializerRegistry;

/**
 * Writes a save or replay stream: the header, then one nullable frame after another; a null frame
 * ends the stream.
 */
public class FrameEncoder extends AbstractBitWriter {
    private final OutputStream os;

    public FrameEncoder(SerializerRegistry registry, OutputStream os) {
        super(registry);
        this.os = os;
    }

    public void writeHeader(Chunk chunk) {
        writeNonNullObject(chunk);
    }

    public void write(Frame frame) {
        writeObject(frame);
    }

    @Override
    protected void writeBytes(byte[] bytes, int count) {
        try {
            os.write(bytes, 0, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected void reset() {
        // bytes already handed to the stream stay written
    }

    public void close() throws IOException {
        os.flush();
        os.close();
    }
}
