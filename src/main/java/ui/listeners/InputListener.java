package ui.listeners;

import events.KeyEvent;

/**
 * A functional interface for input listeners.
 */
@FunctionalInterface
public interface InputListener {
	/**
	 * Gets called when there is input.
	 * @param event The input event.
	 */
	void onInput(KeyEvent event);
}
