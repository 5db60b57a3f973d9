/*
 * Makes a fresh object with the serializer's create and fills it from input through readInto.
 */
package serial;

public final class Deserializer<T> {

    public static Object deserialize(ObjectSerializer<Object> serializer, BitInput input) {
        var obj = serializer.create();
        serializer.readInto(input, obj);
        return obj;
    }
}
