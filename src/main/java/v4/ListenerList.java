package v4;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listener list under every listener array and signal. Iteration walks a snapshot, so a
 * listener may add or remove listeners, itself included, while it is being notified.
 */
public class ListenerList<T> extends CopyOnWriteArrayList<T> {

    public void addFirst(T listener) {
        add(0, listener);
    }
}
