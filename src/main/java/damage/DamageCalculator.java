/*
 * Computes and applies damage from an Adventurer to a Combatant. calculate skips inactive targets
 * and runs two evade rolls. After that, rollHits turns the source's stats into base damage plus
 * chained extra hits. apply scales that damage by element matchup, unit type, zone element, damage
 * bonus and an experience curve. It then lowers the unit's health and updates per-source and
 * per-wizard records before firing listeners. HitResult, HitList.get and rollHits all reuse the
 * one hitResult object from GameContext, so its values must be read before the next call.
 */
package damage;

import java.util.Arrays;

import app.content.Adventurer;
import game.ElementColor;
import game.ElementFilter;
import game.GameConfig;
import game.GameContext;
import game.SaveData;
import game.unit.Combatant;
import random.AbstractRandom;
import controls.InputManager;
import wizard.Wizard;

public strictfp class DamageCalculator {
	/**
	 * Mutable damage and hit count; the instance from GameContext is reused, not allocated per
	 * hit.
	 */
	public static final strictfp class HitResult {
		public double damage;
		public int hits;
	}

	/**
	 * Parallel arrays of damage and hit counts, starting at 10 slots and doubling when full;
	 * adding an 11th entry grows both arrays to 20.
	 */
	public static final strictfp class HitList {
		private double[] damages = new double[10];
		private int[] hits = new int[10];
		private int count;

		public void add(HitResult result) {
			if (count + 1 > damages.length) {
				damages = Arrays.copyOf(damages, count * 2);
				hits = Arrays.copyOf(hits, count * 2);
			}
			this.damages[count] = result.damage;
			this.hits[count] = result.hits;
			count++;
		}

		/**
		 * Copies the entry into the shared HitResult and returns that shared object, so a later
		 * get or rollHits overwrites it.
		 */
		public HitResult get(int index) {
			var result = GameContext.get().hitResult;
			result.damage = damages[index];
			result.hits = hits[index];
			return result;
		}

		public int size() {
			return count;
		}
	}

	private final AbstractRandom rng = GameContext.get().random;
	private final GameConfig debugRenderer = GameContext.get().config;
	private final InputManager textFormatter = GameContext.get().formatter;
	private final HitResult result = GameContext.get().hitResult;

	private final int gameVersion = GameContext.get().version;
	/**
	 * One slot per experience value from -500 to 500; 0.0 marks a slot not yet computed.
	 */
	private final double[] curveCache = new double[1001];

	/**
	 * Non-negative power gives (0.992^p + 1) / 2, falling from 1 toward 0.5; p 100 gives about
	 * 0.724. Negative power gives 2 - 0.992^-p, rising from 1 toward 2; p -100 gives about 1.552.
	 */
	private double curveValue(int power) {
		if (power < 0) {
			return 2.0 - StrictMath.pow(0.992, -power);
		} else {
			double t = (StrictMath.pow(0.992, power) + 1.0) * 0.5;
			return t;
		}
	}

	/**
	 * A cycle where each element gets 1.3 against one element and 0.7 against another. Pairs with
	 * no case, such as Vex against Vex or any Zod defender, leave the inner switch and reach the
	 * final 1.0.
	 */
	private double elementMultiplier(ElementFilter attacker, ElementColor defender) {
		switch (attacker) {
			case Ber -> {
				switch (defender) {
					case Ber -> {
						return 1.0;
					} case Fal -> {
						return 0.7;
					} case Vex -> {
						return 1.3;
					}
				}
			} case Fal -> {
				switch (defender) {
					case Ber -> {
						return 1.3;
					} case Fal -> {
						return 1.0;
					} case Vex -> {
						return 0.7;
					}
				}
			} case Vex -> {
				switch (defender) {
					case Ber -> {
						return 0.7;
					} case Fal -> {
						return 1.3;
					}
				}
			}
		}
		return 1.0;
	}

	/**
	 * For x >= 0 this equals 1 / (1 + 0.005x), so x 200 gives 0.5; the negative branch matches
	 * curveValue.
	 */
	private double fallbackCurve(int x) {
		return x < 0 ? 2.0 - StrictMath.pow(0.992, -x) : 1.0 - ((double) x * 0.005) / (1.0 + (double) x * 0.005);
	}

	private double baseMultiplier(Adventurer source, Combatant unit) {
		SaveData zoneData = unit.getZone();
		double multiplier = this.elementMultiplier(source.getFaction2(), zoneData.element);
		// Airborne is checked first, so a unit that is both airborne and a boss gets only the hit
		// multiplier.
		if (unit.isAirborne()) {
			multiplier *= source.getHitMultiplier();
		} else if (unit.isBoss()) {
			multiplier *= source.getRangeMultiplier();
		}
		switch (zoneData.element) {
			case Zod -> multiplier *= source.getSpeedMultiplier();
			case Fal -> multiplier *= source.getStatMultiplier();
			case Ber -> multiplier *= source.getShieldMultiplier();
			case Vex -> multiplier *= source.getIntensity();
		}
		return multiplier;
	}

	private double growthFactor(Adventurer source, Combatant unit) {
		double growthPercent = curve(unit.getExperience());
		float bonus = source.getBonusArmor();
		// The bonus applies only when growth is below 1 and the bonus is positive, and it closes
		// that fraction of the gap to 1. Example: growth 0.6, bonus 0.5 gives 0.6 + 0.4 * 0.5 =
		// 0.8.
		if (!(growthPercent < 1.0 && bonus > 0.0f)) {
			return growthPercent;
		}
		// From version 18 the bonus is capped at 1, so the result cannot pass 1; earlier, bonus
		// 1.5 with growth 0.6 gives 1.2.
		float clamped = bonus > 1.0f && gameVersion >= 18 ? 1.0f : bonus;
		return growthPercent + (1.0 - growthPercent) * (double)clamped;
	}

	private double computeDamage(Adventurer source, Combatant unit, double rawDamage) {
		double result = rawDamage * this.baseMultiplier(source, unit);
		result *= (double) unit.getDamageBonus();
		result *= this.growthFactor(source, unit);
		// Negative products from negative multipliers are clamped to zero damage.
		return result < 0.0 ? 0.0 : result;
	}

	/**
	 * Keeps the largest single hit in the source's time bonus. The wizard's spellPower and
	 * activeSpell are raised only when that hit is also a new maximum for the source.
	 */
	private void recordHit(Adventurer source, double damage) {
		if (damage > source.getTimeBonus()) {
			source.setTimeBonus(damage);
			Wizard w = source.getWizard();
			if (w != null && damage > w.spellPower) {
				w.spellPower = damage;
				w.activeSpell = source.getClassDef();
			}
		}
	}

	/**
	 * The source's cooldown accumulates total damage dealt, and the wizard's fatigueRate sums
	 * damage across all its sources. magicRate holds the highest running total of any single
	 * source, with that source's class.
	 */
	private void recordDamage(Adventurer source, double damage) {
		double total = damage + source.getCooldown();
		source.setCooldown(total);
		Wizard w = source.getWizard();
		if (w != null) {
			w.fatigueRate += damage;
			if (total > w.magicRate) {
				w.magicRate = total;
				w.secondarySpell = source.getClassDef();
			}
		}
	}

	public double calculate(Object context, Adventurer source, Combatant unit) {
		if (!unit.isActive()) {
			return 0.0;
		}
		// Each roll runs only for a positive chance. The morale roll comes first, and a successful
		// evade fires levelListeners and returns 0 without consuming a hit roll.
		if (source.getBonusMorale() > 0.0f && source.rollEvade(source.getBonusMorale())) {
			source.levelListeners.fire(this, unit);
			return 0.0;
		}
		if (unit.getDistance() > 0.0f && source.rollEvade(unit.getDistance())) {
			source.levelListeners.fire(this, unit);
			return 0.0;
		}
		rollHits(source);
		apply(context, source, unit, result.damage, result.hits, true);
		// Reads the shared result, so this is the rolled damage rather than the scaled amount
		// apply used.
		return result.damage;
	}

	public void apply(Object context, Adventurer source, Combatant unit, double rawDamage, int hitNumber, boolean scale) {
		if (!unit.isActive()) return;
		// With scale false the raw damage is used as given, without the zero clamp in
		// computeDamage.
		double scaledDamage = scale ? this.computeDamage(source, unit, rawDamage) : rawDamage;
		this.recordHit(source, scaledDamage);
		this.recordDamage(source, scaledDamage);
		double newHealth = unit.getHealth() - scaledDamage;
		unit.applyDamage(source, newHealth, true);
		source.moveEvents.fire(context, unit, scaledDamage, hitNumber);
		unit.healListeners.fire(context, unit, scaledDamage, hitNumber);
		// Floating text appears only for chained hits (hitNumber above 0) and only when the config
		// is enabled.
		if (hitNumber > 0 && this.debugRenderer.isEnabled()) {
			this.debugRenderer.showFloatingText(source, this.textFormatter.hitText(scaledDamage, hitNumber), 16711680);
		}
		// Health is applied and both damage events fire before the death check, so death listeners
		// see the updated unit.
		if (unit.isDead()) {
			source.listeners.fire(unit);
		}
	}

	// Older versions use the fallback curve; newer ones clamp to -500..500 and cache the values
	double curve(int experience) {
		if (gameVersion < 22) {
			return fallbackCurve(experience);
		} else if (experience < -500) {
			// Out-of-range experience is clamped by recursing with the bound, so every value from
			// -500 down shares slot 0.
			return this.curve(-500);
		} else if (experience > 500) {
			return this.curve(500);
		} else {
			int i = experience + 500;
			double value = this.curveCache[i];
			// curveValue always lies between 0.5 and 2, so 0.0 never collides with a real value
			// and each slot is computed at most once.
			if (value == 0.0) {
				value = this.curveValue(experience);
				this.curveCache[i] = value;
			}
			return value;
		}
	}

	/**
	 * Base damage is (range + bonus health) * (1 + bonus damage). Each successful roll below
	 * chance adds chainFactor * base and multiplies chance by 0.8, stopping at the first miss or
	 * after maxTargets rolls. Example: base 100, chain 0.5, two successes gives 200 with 2 hits.
	 */
	public HitResult rollHits(Adventurer source) {
		double range = source.computeRange(rng);
		double baseDamage = range + (double)source.getBonusHealth();
		baseDamage *= source.getBonusDamage() + 1.0;
		float chance = source.getBonusChance();
		int targets = source.getMaxTargets();
		double damage = baseDamage;
		int hits = 0;
		for (int i = 0; i < targets; ++i) {
			if (!(this.rng.nextFloat() < chance)) break;
			double chainFactor = source.getChainFactor();
			damage += chainFactor * baseDamage;
			chance *= 0.8f;
			++hits;
		}
		// Stunning zeroes damage but keeps the hit count, and the random rolls are still consumed.
		if (source.isStunned()) {
			result.damage = 0.0;
		} else {
			result.damage = damage;
		}
		result.hits = hits;
		return result;
	}
}
