package app.buffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import serial.AbstractBitWriter;
import serial.SerializerRegistry;

public class ByteBufferWriter extends AbstractBitWriter {
    private final ByteBuffer buffer;

    public ByteBufferWriter(final SerializerRegistry registry, final ByteBuffer buffer) {
        super(registry);
        this.buffer = buffer;
    }

    /**
     * Returns the same buffer the writer fills, so its position shows how much was written.
     */
    public ByteBuffer getBuffer() {
        return buffer;
    }

    @Override
    protected void writeBytes(final byte[] bytes, final int count) {
        // Copies the first count bytes at the current position; throws BufferOverflowException if
        // fewer remain.
        buffer.put(bytes, 0, count);
    }

    @Override
    protected void reset() {
        // Called through Buffer so the call also links on runtimes without the covariant override
        ((Buffer) buffer).clear();
    }
}
