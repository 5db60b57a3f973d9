/*
 * Declares the read side of the bit-packed format: bit fields, integers, booleans, length-prefixed
 * strings, and registry-driven objects, lists, arrays and UUIDs. The int argument of the string
 * reads, and the size argument of the nullable list reads, gives how many bits hold the length
 * prefix. Nullable reads start with a one-bit presence flag.
 */
package serial;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

public interface BitInput {
    public SerializerRegistry getRegistry();

    public int readInt();
    public long readLong();
    public boolean readBoolean();
    public String readNullableString(int sizeSize);
    public String readString(int sizeSize);

    public int readByte();
    public int readBits(int bits);

    public int readBits12();
    public int readBits8();
    public int readBits5();
    public int readBits3();
    public int readBits2();

    public <T> T readObject(Class<T> clazz);
    public <T> T readNullableObject(Class<T> clazz);

    public <T> List<T> readNullableList(int size);
    public <T> List<T> readNullableObjectList(int size, Class<T> elementType);

    public <T> void readCollectionInto(Collection<T> collection, int size);
    public <T> void readObjectsInto(Class<T> elementType, Collection<T> collection, int size);

    public <T> T[] readArray(int size, Class<T> elementType);

    public UUID readUuid();
}
