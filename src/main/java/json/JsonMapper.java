/*
 * Extends libGDX's Json so that failed reads surface as a checked LoadException and writes can be
 * pretty-printed on request. read wraps fromJson and write chooses prettyPrint or toJson by the
 * pretty flag. readFields lets the base class fill an object's fields, then walks the fields of
 * its class and every superclass. Any Map field whose first type argument is Integer has its
 * String keys replaced by their Integer values.
 */
package json;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Map;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.SerializationException;

import loading.LoadException;

/**
 * Maps objects to JSON text and back through their fields.
 */
public class JsonMapper extends Json {
    private boolean pretty;

    public JsonMapper(JsonWriter.OutputType outputType) {
        super(outputType);
    }

    public void setPretty(boolean pretty) {
        this.pretty = pretty;
    }

    /**
     * Both caught exception types become a LoadException such as "Could not read Foo", keeping the
     * original as its cause.
     */
    public <T> T read(Class<T> type, String json) throws LoadException {
        try {
            return fromJson(type, json);
        } catch (SerializationException | IllegalArgumentException e) {
            throw new LoadException("Could not read " + type.getSimpleName(), e);
        }
    }

    public String write(Object object) {
        return pretty ? prettyPrint(object) : toJson(object);
    }

    /**
     * JSON keys are text, so a map field keyed by Integer gets its keys back as numbers.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void readFields(Object object, JsonValue jsonMap) {
        // The base class fills the map first, and it fills it with String keys, which the loop
        // below converts.
        super.readFields(object, jsonMap);
        for (java.lang.reflect.Field field : allFields(object.getClass())) {
            if (Map.class.isAssignableFrom(field.getType()) && field.getGenericType() instanceof ParameterizedType
                    && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == Integer.class) {
                try {
                    field.setAccessible(true);
                    Map<Object, Object> map = (Map<Object, Object>) field.get(object);
                    if (map == null) {
                        continue;
                    }
                    // Loops over a copy because put and remove change the key set. For example,
                    // "7" mapped to v becomes 7 mapped to v. A key that is not a number makes
                    // Integer.valueOf throw NumberFormatException.
                    for (Object key : new ArrayList<>(map.keySet())) {
                        if (key instanceof String) {
                            map.put(Integer.valueOf((String) key), map.remove(key));
                        }
                    }
                } catch (IllegalAccessException e) {
                    throw new SerializationException(e);
                }
            }
        }
    }

    /**
     * getDeclaredFields leaves out inherited fields, so this walks up the superclass chain to
     * include private fields declared by parents.
     */
    private static java.util.List<java.lang.reflect.Field> allFields(Class<?> type) {
        java.util.List<java.lang.reflect.Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            java.util.Collections.addAll(fields, c.getDeclaredFields());
        }
        return fields;
    }
}
