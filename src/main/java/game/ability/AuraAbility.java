package game.ability;

import app.content.Adventurer;
import app.text.TextFormat;

/**
 * An effect around a tower: a value that grows with the tower's level, reaching a range in tiles
 * around it. The tower's view shows the aura while the tower holds one.
 */
public abstract strictfp class AuraAbility extends Ability<Adventurer> {
	private float baseValue;
	private float valuePerLevel;
	private float range;

	public void setBaseValue(float baseValue) {
		this.baseValue = baseValue;
	}

	public void setValuePerLevel(float valuePerLevel) {
		this.valuePerLevel = valuePerLevel;
	}

	public void setRange(float range) {
		this.range = range;
	}

	public float getRange() {
		return range;
	}

	/**
	 * The base value plus the per-level value for each level of the owner's strength.
	 */
	public float getValue() {
		return baseValue + valuePerLevel * getOwner().getStrength();
	}

	@Override
	public String getTitle() {
		return TextFormat.percent(baseValue) + ".\n" + TextFormat.percent(valuePerLevel) + " per level.";
	}

	@Override
	public String getDescription() {
		return "Reaches " + TextFormat.number(range) + " tiles.";
	}
}
