package ui.listeners;

/**
 * A functional interface for resize listeners.
 */
@FunctionalInterface
public interface SizeListener {
	/**
	 * Gets called when the size changes.
	 * @param width The new width.
	 * @param height The new height.
	 */
	void onSize(int width, int height);
}
