/*
 * Decodes a bit-packed stream, least significant bit first, from bytes that a subclass supplies
 * one at a time through nextSourceByte. Each primitive read tops up a 64-bit buffer with whole
 * bytes, then shifts the consumed bits out of its low end, so values need not sit on byte
 * boundaries. Object, list, array and UUID reads pass this reader to InputHelpers, which calls
 * back into these primitives and into the registry given at construction.
 */
package serial;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

public abstract class AbstractBitReader implements BitInput {
    private final SerializerRegistry registry;

    /**
     * Holds the unread bits with the next one in bit 0; bitCount says how many low bits are valid.
     */
    private long bitBuffer;
    private int bitCount;

    protected AbstractBitReader(SerializerRegistry registry) {
        this.registry = registry;
    }

    private void consumeBits(int amount) {
        bitBuffer >>= amount;
        bitCount -= amount;
    }

    /**
     * Appends whole source bytes above the bits already held until at least needed bits are
     * present; with 3 held and 8 needed, one byte is shifted left by 3, leaving 11. Reads request
     * at most 32 bits, so the buffer never holds more than 39.
     */
    private void fillBits(int needed) {
        while (bitCount < needed) {
            bitBuffer |= (nextSourceByte() & 0xFFL) << bitCount;
            bitCount += 8;
        }
    }

    @Override
    public int readByte() {
        fillBits(8);
        // The cast keeps the low 8 bits and sign-extends on return, so 0xFF comes back as -1.
        byte value = (byte)bitBuffer;
        consumeBits(8);
        return value;
    }

    @Override
    public String readNullableString(int prefixBits) {
        if (readBoolean()) {
            return readString(prefixBits);
        }
        return null;
    }

    @Override
    public int readBits(int count) {
        fillBits(count);
        // Keeps only the low count bits; for count 5 the mask is 0x1F.
        int value = (int)bitBuffer & ((1 << count) - 1);
        consumeBits(count);
        return value;
    }

    @Override
    public int readInt() {
        fillBits(32);
        int value = (int)bitBuffer;
        consumeBits(32);
        return value;
    }

    @Override
    public boolean readBoolean() {
        fillBits(1);
        boolean value = (bitBuffer & 1) > 0;
        consumeBits(1);
        return value;
    }

    @Override
    public long readLong() {
        // The low 32 bits come first in the stream and the high 32 after them.
        long lowInt = readInt() & 0xFFFFFFFFL;
        long upInt = ((long)readInt()) << 32;
        return upInt | lowInt;
    }

    @Override
    public String readString(int lenSize) {
        return new String(readBytes(lenSize), StandardCharsets.UTF_8);
    }

    public byte readRawByte() {
        fillBits(8);
        byte value = (byte)bitBuffer;
        consumeBits(8);
        return value;
    }

    /**
     * Reads a length in lenBits bits, then that many bytes from the bit buffer, so the bytes need
     * not start on a byte boundary.
     */
    public byte[] readBytes(int lenBits) {
        var len = readBits(lenBits);
        var bytes = new byte[len];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = readRawByte();
        }
        return bytes;
    }

    /**
     * Called only when the buffer holds fewer bits than a read needs.
     */
    protected abstract byte nextSourceByte();

    @Override
    public SerializerRegistry getRegistry() {
        return registry;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readNullableObject(Class<T> clazz) {
        return (T) InputHelpers.readNullableObject(this, clazz);
    }

    @Override
    public <T> List<T> readNullableObjectList(int size, Class<T> elementType) {
        return InputHelpers.readNullableObjectList(this, size, elementType);
    }

    @Override
    public <T> List<T> readNullableList(int size) {
        return InputHelpers.readNullableList(this, size);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readObject(Class<T> clazz) {
        return (T) InputHelpers.readObject(this, clazz);
    }

    @Override
    public int readBits12() {
        return readBits(12);
    }

    @Override
    public int readBits2() {
        return readBits(2);
    }

    @Override
    public <T> T[] readArray(int size, Class<T> elementType) {
        return InputHelpers.readArray(this, size, elementType);
    }

    @Override
    public int readBits5() {
        return readBits(5);
    }

    @Override
    public UUID readUuid() {
        return InputHelpers.readUuid(this);
    }

    @Override
    public <T> void readObjectsInto(Class<T> elementType, Collection<T> collection, int size) {
        InputHelpers.readObjectsInto(this, elementType, collection, size);
    }

    @Override
    public int readBits8() {
        return readBits(8);
    }

    @Override
    public <T> void readCollectionInto(Collection<T> collection, int size) {
        InputHelpers.readCollectionInto(this, collection, size);
    }

    @Override
    public int readBits3() {
        return readBits(3);
    }
}
