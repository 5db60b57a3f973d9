package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

/**
 * A functional interface for press listeners.
 */
@FunctionalInterface
public interface PressListener {
	/**
	 * Gets called when the listener is pressed.
	 * @param source The press source.
	 */
	void onPress(InteractiveElement source);
}
