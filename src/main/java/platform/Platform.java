package platform;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.function.Supplier;

/**
 * The platform services. Each one answers from libGDX's Gdx at call time, so these fields may be
 * read before the backend has started.
 */
public final class Platform {
    public static final App app = new App();
    public static final Files files = current(Files.class, () -> Gdx.files);
    public static final Input input = current(Input.class, () -> Gdx.input);
    public static final Graphics graphics = current(Graphics.class, () -> Gdx.graphics);
    public static final GL20 gl = current(GL20.class, () -> Gdx.gl);

    private Platform() {
    }

    /**
     * Returns an object of the given interface that hands every call to what the supplier gives
     * at that moment.
     */
    private static <T> T current(Class<T> type, Supplier<T> target) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            try {
                return method.invoke(target.get(), args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }));
    }
}
