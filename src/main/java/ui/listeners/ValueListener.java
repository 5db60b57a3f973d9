package ui.listeners;

/**
 * A functional interface for value listeners.
 */
@FunctionalInterface
public interface ValueListener<T> {
	/**
	 * Gets called when a value is emitted.
	 * @param value The value.
	 */
	void onValue(T value);
}
