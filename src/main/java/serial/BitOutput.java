/*
 * Declares the write side of the bit-packed format, paired with BitInput: several named bit-field
 * writers, booleans, longs, length-prefixed strings, and objects, lists, arrays and UUIDs written
 * through the serializers in getRegistry. OutputHelpers uses writeValue to emit list and array
 * lengths and type ids in a given number of bits.
 */
package serial;

import java.util.Collection;
import java.util.UUID;

public interface BitOutput {

    public SerializerRegistry getRegistry();

    public void writeSmallBits(int val);
    public void writeTinyBits(int val);
    public void writeMediumBits(int val);
    public void writeFlagBits(int val);
    public void writeFieldBits(int val);
    public void writeByteBits(int val);
    public void writeNibble(int val);

    public void writeBoolean(boolean b);
    public void writeValue(int sizeBits, int count);
    public void writeNullableString(int sizeSize, String val);
    public void writeString(int sizeSize, String val);
    public void writeLong(long value);

    public void writeNonNullObject(Object val);
    public void writeObject(Object obj);

    public void writeTypedList(int lenSize, Collection<?> list, BitTypeMap typeMap);

    public void writeNullableList(int lenSize, Collection<?> list);
    public void writeList(int lenSize, Collection<?> list);

    public void writeArray(int lenSize, Object[] arr);

    public void writeUuid(UUID value);
}
