package ui.listeners;

import screens.Screen;

/**
 * A functional interface for pair listeners.
 */
@FunctionalInterface
public interface PairListener {
	
	/**
	 * Gets called when a pair occurred.
	 * @param old The old screen.
	 * @param nev The new screen.
	 */
	void onPair(Screen old, Screen nev);
}
