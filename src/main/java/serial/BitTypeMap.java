/*
 * Keeps a two-way mapping between classes and small integer type ids, and reports how many bits a
 * type id needs. register records a pair and marks the width stale, and getBitWidth recomputes it
 * lazily from the highest id.
 */
package serial;

import java.util.HashMap;
import java.util.Map;

public class BitTypeMap {

    private final Map<Integer, Class<?>> classesById = new HashMap<>();
    private final Map<Class<?>, Integer> idsByClass = new HashMap<>();

    private int maxId;
    private int bitWidth = 1;

    /**
     * Finds the fewest bits, from 1 to 15, that hold the ids 0 to maxId; with maxId 5, six values
     * are needed and 3 bits (8 values) is the first width that fits. An id above 32767 throws.
     */
    public int computeBitWidth() {
        var highestId = maxId;
        var numNeeded = highestId + 1;

        var curBits = 1;
        var curMax = 2;
        while (curBits < 16) {
            if (curMax >= numNeeded) {
                return curBits;
            }
            curBits++;
            curMax <<= 1;
        }

        throw new IllegalStateException("Too many possibilities for bit types to represent!");
    }

    public int getBitWidth() {
        if (bitWidth < 0) {
            bitWidth = computeBitWidth();
        }
        return bitWidth;
    }

    /**
     * Throws NullPointerException for a class with no registered id.
     */
    public int getIdOf(Class<?> clazz) {
        var typeId = idsByClass.get(clazz);
        if (typeId == null) {
            throw new NullPointerException("No bit type found for class " + clazz);
        }
        return typeId;
    }

    public void register(int id, Class<?> clazz) {
        classesById.put(id, clazz);
        idsByClass.put(clazz, id);

        bitWidth = -1;

        if (id > maxId) {
            maxId = id;
        }
    }

    public Class<?> getClassById(int id) {
        return classesById.get(id);
    }

    public int getIdOfObject(Object obj) {
        return getIdOf(obj.getClass());
    }
}
