/*
 * Holds the shared logic behind BitOutput's object, list, array and UUID writes, choosing
 * serializers from the output's registry by each value's runtime class. Container writes emit a
 * presence bit, a length in lenBits bits, then the elements.
 */
package serial;

import java.util.Collection;
import java.util.UUID;

public final class OutputHelpers {

    public static void writeObject(BitOutput output, Object obj) {
        // The registry chooses the serializer from obj's runtime class.
        ObjectSerializer<Object> serializer = (ObjectSerializer<Object>)output.getRegistry().getSerializerFor(obj);
        serializer.write(output, obj);
    }

    public static void writeNullableObject(BitOutput output, Object obj) {
        if (obj == null) {
            output.writeBoolean(false);
        } else {
            output.writeBoolean(true);
            output.writeNonNullObject(obj);
        }
    }

    public static void writeTypedList(BitOutput output, int lenBits, Collection<?> list, BitTypeMap bitTypeMap) {
        if (list == null) {
            output.writeBoolean(false);
            return;
        }

        // Each element gets a type id in the map's current width, 0 for null, followed by the
        // object itself when present; readCollectionInto reads this back.
        var bitTypeBits = bitTypeMap.getBitWidth();
        output.writeBoolean(true);
        output.writeValue(lenBits, list.size());
        for (var obj : list) {
            if (obj == null) {
                output.writeValue(bitTypeBits, 0);
            } else {
                output.writeValue(bitTypeBits, bitTypeMap.getIdOfObject(obj));
                output.writeNonNullObject(obj);
            }
        }
    }
    public static void writeList(BitOutput output, int lenBits, Collection<?> list) {
        if (list == null) {
            output.writeBoolean(false);
            return;
        }

        output.writeBoolean(true);
        output.writeValue(lenBits, list.size());
        // No type id or presence bit precedes these elements; each goes straight to writeObject.
        for (var obj : list) {
            output.writeObject(obj);
        }
    }
    public static void writeArray(BitOutput output, int lenBits, Object[] arr) {
        if (arr == null) {
            output.writeBoolean(false);
            return;
        }

        output.writeBoolean(true);
        output.writeValue(lenBits, arr.length);
        for (var obj : arr) {
            output.writeObject(obj);
        }
    }

    public static void writeUuid(BitOutput output, UUID val) {
        // The most significant half goes first, the order in which readUuid reads it back.
        output.writeLong(val.getMostSignificantBits());
        output.writeLong(val.getLeastSignificantBits());
    }


    public static void writeTypedListWithTypes(BitOutput output, int lenBits, Collection<?> list) {
        output.writeTypedList(lenBits, list, output.getRegistry().getBitTypes());
    }
}
