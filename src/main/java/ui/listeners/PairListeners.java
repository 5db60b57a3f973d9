package ui.listeners;

import screens.Screen;

import v4.ListenerList;

/**
 * An array of pair listeners for GC friendly chaining and dispatching.
 */
public class PairListeners extends ListenerList<PairListener> {

	/**
	 * Dispatch a pair event.
	 * @param old The old screen.
	 * @param nev The new screen.
	 */
	public void dispatchPair(Screen old, Screen nev) {
		// Argument order is old screen, then new; each listener receives both unchanged.
		for (PairListener listener : this) {
			listener.onPair(old, nev);
		}
	}
}
