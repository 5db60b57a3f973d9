/*
 * Forwards one CommandEvent to each SelectListener this list iterates over, in turn.
 */
package ui.listeners;

import events.CommandEvent;

import v4.ListenerList;

public class SelectListeners extends ListenerList<SelectListener> {
	
	public void dispatchSelect(CommandEvent event) {
		for (SelectListener listener : this) {
			listener.onSelect(event);
		}
	}
}
