package ui.listeners;

import v4.ListenerList;

/**
 * An array of float update listeners for GC friendly chaining and dispatching.
 */
public class FloatUpdateListeners extends ListenerList<FloatUpdateListener> {

	/**
	 * Dispatch an update event with a value specific to the listener which dispatched.
	 */
	public void dispatchUpdate(float value) {
		// The value's meaning is set by the dispatcher; it is forwarded unchanged to each
		// listener.
		for (FloatUpdateListener listener : this) {
			listener.onUpdate(value);
		}
	}
}
