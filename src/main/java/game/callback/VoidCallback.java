/*
 * Single-method callback with no arguments and no result.
 */
package game.callback;

@FunctionalInterface
public interface VoidCallback {
	void run();
}
