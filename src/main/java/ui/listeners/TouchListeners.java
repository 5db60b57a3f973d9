package ui.listeners;

import events.TouchEvent;

import v4.ListenerList;

/**
 * An array of touch listeners for GC friendly chaining and dispatching.
 */
public class TouchListeners extends ListenerList<TouchListener> {

	/**
	 * Dispatch a touch event.
	 * @param event The touch event.
	 */
	public void dispatchTouch(TouchEvent event) {
		// One touch event object is shared by all listeners; a thrown exception stops the loop.
		for (TouchListener listener : this) {
			listener.onTouch(event);
		}
	}
}
