/*
 * Maps classes to serializers and owns the bit type map used for type ids.
 */
package serial;

public interface SerializerRegistry {
    public <T> void register(ObjectSerializer<T> serializer);

    public ObjectSerializer<?> getSerializer(Class<?> pojoClass);
    public ObjectSerializer<?> getSerializerFor(Object obj);

    public BitTypeMap getBitTypes();
}
