package ui.listeners;

import v4.ListenerList;

/**
 * An array of size listeners for GC friendly chaining and dispatching.
 */
public class SizeListeners extends ListenerList<SizeListener> {
	
	/**
	 * Dispatch a size event.
	 * @param width The width which changed.
	 * @param height The height which changed.
	 */
	public void dispatchSize(int width, int height) {
		// Width comes before height; listeners get the values exactly as the caller passed them.
		for (SizeListener listener : this) {
			listener.onSize(width, height);
		}
	}
}
