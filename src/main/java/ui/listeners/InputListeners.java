/*
 * Passes a key event to every InputListener this list iterates over.
 */
package ui.listeners;

import events.KeyEvent;

import v4.ListenerList;

public class InputListeners extends ListenerList<InputListener> {

	public void dispatchInput(KeyEvent event) {
		for (InputListener listener : this) {
			listener.onInput(event);
		}
	}
}
