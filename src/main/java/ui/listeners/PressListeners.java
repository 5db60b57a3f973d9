package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

import v4.ListenerList;

/**
 * An array of press listeners for GC friendly chaining and dispatching.
 */
public class PressListeners extends ListenerList<PressListener> {
	
	/**
	 * Dispatch a press event.
	 * @param source The press source.
	 */
	public void dispatchPress(InteractiveElement source) {
		// Each listener gets the same source; a thrown exception skips every listener after it.
		for (PressListener listener : this) {
			listener.onPress(source);
		}
	}
}
