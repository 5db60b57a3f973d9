package serial;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class DefaultSerializerRegistry implements SerializerRegistry {

    /**
     * Keyed by the exact class named in the serializer's ObjectSerializer type argument;
     * registering a second serializer for that class replaces the first.
     */
    private final Map<Class<?>, ObjectSerializer<?>> serializers = new HashMap<>();
    private final BitTypeMap bitTypes = new BitTypeMap();

    private int nextId = 1; // 0 is always the null type

    /**
     * Only interfaces declared directly on the serializer's own class are scanned. A serializer
     * that names no type argument there (a raw ObjectSerializer) is keyed by the class of the object
     * its create() returns.
     */
    private <T> Class<T> resolveObjectClass(ObjectSerializer<T> serializer) {
        // We do this in a really janky way by just scanning generic interfaces

        for ( Type intf : (serializer.getClass().getGenericInterfaces())) {
            if (intf instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType)intf;
                if (pt.getRawType() == ObjectSerializer.class) {

                    return (Class<T>)pt.getActualTypeArguments()[0];
                }
            }
        }

        return (Class<T>) serializer.create().getClass();
    }

    @Override
    public ObjectSerializer<?> getSerializer(Class<?> pojoClass) {
        var serializer = serializers.get(pojoClass);
        // Falls back along the superclass chain without consulting interfaces, and returns null
        // once no class in the chain matches.
        if (serializer == null && pojoClass.getSuperclass() != null) {
            return getSerializer(pojoClass.getSuperclass());
        }
        return serializer;
    }

    public <T> void registerWithId(int bitTypeId, ObjectSerializer<T> serializer) {
        Class<?> objClass = resolveObjectClass(serializer);
        serializers.put(objClass, serializer);
        bitTypes.register(bitTypeId, objClass);

        // Automatic ids continue from one past the last id registered, whether explicit or
        // automatic.
        nextId = bitTypeId + 1;
    }

    @Override
    public <T> void register(ObjectSerializer<T> serializer) {
        registerWithId(nextId, serializer);
    }

    @Override
    public ObjectSerializer<?> getSerializerFor(Object o) {
        return getSerializer(o.getClass());
    }

    @Override
    public BitTypeMap getBitTypes() {
        return bitTypes;
    }

}
