package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

import v4.ListenerList;

/**
 * An array of hover listeners for GC friendly chaining and dispatching.
 */
public class HoverListeners extends ListenerList<HoverListener> {

	/**
	 * Dispatch a hover event.
	 * @param source The hover source.
	 * @param hovering True if the source is hovered, false if not.
	 */
	public void dispatchHover(InteractiveElement source, boolean hovering) {
		// The same hovering flag reaches each listener; an exception from one stops the remaining
		// listeners.
		for (HoverListener listener : this) {
			listener.onHover(source, hovering);
		}
	}
}
