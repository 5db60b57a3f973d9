/*
 * Bit reader that takes its bytes from a ByteBuffer, one byte per nextSourceByte call.
 */
package app.buffer;

import java.nio.ByteBuffer;

import serial.AbstractBitReader;
import serial.SerializerRegistry;

public class ByteBufferReader extends AbstractBitReader {
    private final ByteBuffer buffer;

    public ByteBufferReader(final SerializerRegistry registry,
                            final ByteBuffer buffer) {
        super(registry);
        this.buffer = buffer;
    }

    @Override
    protected byte nextSourceByte() {
        // A relative get that advances the position and throws BufferUnderflowException once the
        // limit is reached.
        return buffer.get();
    }
}
