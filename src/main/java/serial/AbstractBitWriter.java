package serial;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.UUID;

/**
 * Counterpart of AbstractBitReader: bits are written least significant first, each byte filled from
 * its lowest bit up. Whole bytes are collected and handed to writeBytes; flush also hands over the
 * last partial byte, padded with zeros.
 */
public abstract class AbstractBitWriter implements BitOutput {
    private final SerializerRegistry registry;
    private final byte[] bytes = new byte[256];
    private int byteCount;

    private long bitBuffer;
    private int bitCount;

    protected AbstractBitWriter(SerializerRegistry registry) {
        this.registry = registry;
    }

    protected abstract void writeBytes(byte[] bytes, int count);

    protected abstract void reset();

    private void putBits(int value, int count) {
        // At most seven bits wait before a put, so a 32-bit put buffers at most 39 bits.
        bitBuffer |= (value & ((1L << count) - 1)) << bitCount;
        bitCount += count;
        while (bitCount >= 8) {
            putByte((byte) bitBuffer);
            bitBuffer >>>= 8;
            bitCount -= 8;
        }
    }

    private void putByte(byte value) {
        if (byteCount == bytes.length) {
            writeBytes(bytes, byteCount);
            byteCount = 0;
        }
        bytes[byteCount++] = value;
    }

    public void flush() {
        if (bitCount > 0) {
            putByte((byte) bitBuffer);
            bitBuffer = 0;
            bitCount = 0;
        }
        writeBytes(bytes, byteCount);
        byteCount = 0;
    }

    /**
     * Drops what is not yet flushed and lets the target start over.
     */
    public void clear() {
        bitBuffer = 0;
        bitCount = 0;
        byteCount = 0;
        reset();
    }

    @Override
    public SerializerRegistry getRegistry() {
        return registry;
    }

    @Override
    public void writeValue(int sizeBits, int count) {
        putBits(count, sizeBits);
    }

    @Override
    public void writeSmallBits(int val) {
        putBits(val, 5);
    }

    @Override
    public void writeTinyBits(int val) {
        putBits(val, 2);
    }

    @Override
    public void writeMediumBits(int val) {
        putBits(val, 32);
    }

    @Override
    public void writeFlagBits(int val) {
        putBits(val, 12);
    }

    @Override
    public void writeFieldBits(int val) {
        putBits(val, 8);
    }

    @Override
    public void writeByteBits(int val) {
        putBits(val, 8);
    }

    @Override
    public void writeNibble(int val) {
        putBits(val, 3);
    }

    @Override
    public void writeBoolean(boolean b) {
        putBits(b ? 1 : 0, 1);
    }

    @Override
    public void writeLong(long value) {
        // Low half first, as readLong expects.
        putBits((int) value, 32);
        putBits((int) (value >>> 32), 32);
    }

    @Override
    public void writeNullableString(int sizeSize, String val) {
        writeBoolean(val != null);
        if (val != null) {
            writeString(sizeSize, val);
        }
    }

    @Override
    public void writeString(int sizeSize, String val) {
        // A length prefix, then the UTF-8 bytes at the current bit position with no alignment.
        byte[] data = val.getBytes(StandardCharsets.UTF_8);
        putBits(data.length, sizeSize);
        for (byte b : data) {
            putBits(b, 8);
        }
    }

    @Override
    public void writeNonNullObject(Object val) {
        OutputHelpers.writeObject(this, val);
    }

    /**
     * Writes a presence bit first, as readNullableObject expects.
     */
    @Override
    public void writeObject(Object obj) {
        OutputHelpers.writeNullableObject(this, obj);
    }

    @Override
    public void writeTypedList(int lenSize, Collection<?> list, BitTypeMap typeMap) {
        OutputHelpers.writeTypedList(this, lenSize, list, typeMap);
    }

    /**
     * Presence bit, count, then each element with its own presence bit: read by
     * readNullableObjectList.
     */
    @Override
    public void writeNullableList(int lenSize, Collection<?> list) {
        OutputHelpers.writeList(this, lenSize, list);
    }

    /**
     * Presence bit, count, then a type id before each element: read by readNullableList.
     */
    @Override
    public void writeList(int lenSize, Collection<?> list) {
        OutputHelpers.writeTypedListWithTypes(this, lenSize, list);
    }

    @Override
    public void writeArray(int lenSize, Object[] arr) {
        OutputHelpers.writeArray(this, lenSize, arr);
    }

    @Override
    public void writeUuid(UUID value) {
        OutputHelpers.writeUuid(this, value);
    }
}
