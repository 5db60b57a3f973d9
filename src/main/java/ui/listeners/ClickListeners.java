package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

import v4.ListenerArray;

/**
 * An array of click listeners for GC friendly chaining and dispatching.
 */
public class ClickListeners extends ListenerArray<ClickListener> {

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
