package ui.listeners;

/**
 * A functional interface for item listeners.
 */
@FunctionalInterface
public interface ItemListener<T> {
	/**
	 * Gets called when an item is dispatched.
	 * @param item The dispatched item.
	 */
	void onItem(T item);
}
