/*
 * Single-method interface for effects that report whether they are enabled; ToggleEffect always
 * reports true.
 */
package game.ability;

public interface Toggleable {

	boolean isEnabled();

}
