package stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import serial.AbstractBitReader;
import serial.SerializerRegistry;

/**
 * Reads a stream written by FrameEncoder. Running out of bytes inside an object raises
 * FrameFormatException.
 */
public class FrameDecoder extends AbstractBitReader {
    private final InputStream is;

    public FrameDecoder(SerializerRegistry registry, InputStream is) {
        super(registry);
        this.is = is;
    }

    /**
     * Returns null where the writer wrote a null object, as at the end of the frames.
     */
    public Object readAs(Class<?> type) {
        return readNullableObject(type);
    }

    @Override
    protected byte nextSourceByte() {
        int value;
        try {
            value = is.read();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        if (value < 0) {
            throw new FrameFormatException("Unexpected end of stream");
        }
        return (byte) value;
    }

    public void close() throws IOException {
        is.close();
    }
}
