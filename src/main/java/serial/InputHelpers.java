/*
 * Holds the shared logic behind BitInput's object, list, array and UUID reads, working only
 * through the BitInput and its registry so that any reader can delegate here. Nullable containers
 * start with a presence bit, then an element count in the given number of bits, then the elements.
 */
package serial;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class InputHelpers {

    public static Object readObject(BitInput input, Class<?> type) {
        // The serializer is looked up by the requested type, not by anything in the stream; if
        // none is found, a NullPointerException is thrown.
        var serialiser = (ObjectSerializer<Object>) input.getRegistry().getSerializer(type);
        if (serialiser == null) {
            throw new NullPointerException("No serializer found for class " + type);
        }
        return serialiser.read(input);
    }

    public static Object readNullableObject(BitInput input, Class<?> type) {
        if (input.readBoolean()) {
            return input.readObject(type);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static void readCollectionInto(BitInput input, Collection<?> collection, int countSizePrefix) {
        var rawCollection = (Collection<Object>)collection;
        var bitTypes = input.getRegistry().getBitTypes();
        var bitTypeSize = bitTypes.getBitWidth();

        // Each element is preceded by a type id as wide as the registry's bit type map needs. Id 0
        // stands for null, matching writeTypedList, and any other id picks the class whose
        // serializer reads the element.
        for (int i = 0; i < countSizePrefix; i++) {
            var typeId = input.readBits(bitTypeSize);
            if (typeId > 0) {
                var deserialised = input.readObject(bitTypes.getClassById(typeId));
                rawCollection.add(deserialised);
            } else {
                rawCollection.add(null);
            }
        }
    }

    public static <T> List<T> readNullableList(BitInput input, int size) {
        if (!input.readBoolean()) {
            return null;
        }
        var count = input.readBits(size);
        // A zero count returns Collections.emptyList, which cannot be added to.
        if (count == 0) {
            return Collections.emptyList();
        }
        var list = new ArrayList<T>(count);
        input.readCollectionInto(list, count);
        return list;
    }

    @SuppressWarnings("unchecked")
    public static <T> T[] readArray(BitInput input, int size, Class<T> elementType) {
        if (!input.readBoolean()) {
            return null;
        }
        var count = input.readBits(size);
        var arr = (T[])Array.newInstance(elementType, count);

        for (int i = 0; i < count; i++) {
            // Each element carries its own presence bit, so array slots may be null.
            arr[i] = input.readNullableObject(elementType);
        }

        return arr;
    }

    public static <T> List<T> readNullableObjectList(BitInput input, int size, Class<T> elementType) {
        if (!input.readBoolean()) {
            return null;
        }
        var count = input.readBits(size);
        if (count == 0) {
            return Collections.emptyList();
        }
        var list = new ArrayList<T>(count);
        input.readObjectsInto(elementType, list, count);
        return list;
    }

    public static <T> void readObjectsInto(BitInput input, Class<T> elementType, Collection<T> target, int count) {
        for (int i = 0; i < count; i++) {
            var readObj = input.readNullableObject(elementType);
            target.add(readObj);
        }
    }

    public static UUID readUuid(BitInput input) {
        // Java evaluates the arguments left to right, so the first long read becomes the most
        // significant bits, the order in which writeUuid writes them.
        return new UUID(input.readLong(), input.readLong());
    }
}
