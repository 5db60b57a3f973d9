package ui.listeners;

/**
 * A functional interface for state observers.
 */
@FunctionalInterface
public interface StateListener {
	/**
	 * Gets called when the state changes.
	 */
	void onStateChange(boolean enabled, int currentState);
}
