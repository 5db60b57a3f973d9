package ui.listeners;

import events.ScrollEvent;

/**
 * A functional interface for drag listeners.
 */
@FunctionalInterface
public interface DragListener {
	/**
	 * Gets called on a drag event.
	 * @param event The scroll event.
	 */
	void onDrag(ScrollEvent event);
}
