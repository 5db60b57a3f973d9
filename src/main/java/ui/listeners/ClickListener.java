package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

/**
 * A functional interface for click listeners.
 */
@FunctionalInterface
public interface ClickListener {
	/**
	 * Gets called when the listener is clicked.
	 * @param source The click source.
	 */
	void onClick(InteractiveElement source);
}
