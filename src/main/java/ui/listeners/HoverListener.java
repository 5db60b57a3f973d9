package ui.listeners;

import com.valdarix.scenegraph.ui.InteractiveElement;

/**
 * A functional interface for hover listeners.
 */
@FunctionalInterface
public interface HoverListener {
	/**
	 * Gets called when the listener is hovered.
	 * @param source The hover source.
	 * @param hovering True if the source is hovered, false if not.
	 */
	void onHover(InteractiveElement source, boolean hovering);
}
