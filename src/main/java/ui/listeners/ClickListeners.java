package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

import v4.ListenerList;

/**
 * An array of click listeners for GC friendly chaining and dispatching.
 */
public class ClickListeners extends ListenerList<ClickListener> {

	/**
	 * Dispatch a click event.
	 * @param source The click source.
	 */
	public void dispatchClick(InteractiveElement source) {
		// An exception thrown by one listener ends this loop, so later listeners miss the click.
		for (ClickListener listener : this) {
			listener.onClick(source);
		}
	}
}
