package ui.listeners;

import v4.ListenerList;

/**
 * An array of item listeners for GC friendly chaining and dispatching.
 */
public class ItemListeners<T> extends ListenerList<ItemListener<T>> {

	/**
	 * Dispatch an item event.
	 * @param item The dispatched item.
	 */
	public void dispatchItem(T item) {
		// The same item reference goes to each listener; an exception stops the rest.
		for (ItemListener<T> listener : this) {
			listener.onItem(item);
		}
	}
}
