package app.listener;

/** Callback receiving a boolean value. */
public interface Listener {
    /**
     * Receives a boolean value.
     *
     * @param value the value
     */
    void onChanged(boolean value);
}
