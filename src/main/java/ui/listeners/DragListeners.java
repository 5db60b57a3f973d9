package ui.listeners;

import events.ScrollEvent;

import v4.ListenerList;

/**
 * An array of drag listeners for GC friendly chaining and dispatching.
 */
public class DragListeners extends ListenerList<DragListener> {

	/**
	 * Dispatch a drag event.
	 * @param event The drag event.
	 */
	public void dispatchDrag(ScrollEvent event) {
		// The event object is shared, so changes made by one listener are seen by later ones.
		for (DragListener listener : this) {
			listener.onDrag(event);
		}
	}
}
