/*
 * TimedAbility preset constructed with the value 0.04.
 */
package game.ability;

public strictfp class SlowTimer extends TimedAbility {
	public SlowTimer() {
		super(0.04f);
	}
}
