/*
 * Single-method callback that receives one elapsed-time value per update.
 */
package game.callback;

@FunctionalInterface
public interface UpdateListener {
	void onUpdate(float elapsed);
}
