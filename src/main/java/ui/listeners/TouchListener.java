package ui.listeners;

import events.TouchEvent;

/**
 * A functional interface for touch listeners.
 */
@FunctionalInterface
public interface TouchListener {
	/**
	 * Gets called when there is some touch event.
	 * @param event The touch event.
	 */
	void onTouch(TouchEvent event);
}
