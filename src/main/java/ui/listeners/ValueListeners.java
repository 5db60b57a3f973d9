package ui.listeners;

import v4.ListenerList;

/**
 * An array of value listeners for GC friendly chaining and dispatching.
 */
public class ValueListeners<T> extends ListenerList<ValueListener<T>> {

	/**
	 * Dispatch a value event.
	 * @param value The emitted value.
	 */
	public void dispatchValue(T value) {
		// The same value reference goes to each listener, so a change made by one is visible to
		// the next.
		for (ValueListener<T> listener : this) {
			listener.onValue(value);
		}
	}
}
