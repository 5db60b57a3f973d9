package ui.listeners;

/**
 * A functional interface for float update listeners.
 */
@FunctionalInterface
public interface FloatUpdateListener {
	/**
	 * Gets called when the listener is notified about an update. The value is specific to the
	 * listener which raises this.
	 */
	void onUpdate(float value);
}
