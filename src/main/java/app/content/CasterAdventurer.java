package app.content;

/**
 * Towers that cast spells. A caster's spell is ready again when another tower is built over it.
 */
public abstract strictfp class CasterAdventurer extends Adventurer {
	public CasterAdventurer() {
		addAbility(new ReloadAbility());
	}
}
