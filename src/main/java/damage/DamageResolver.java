/*
 * Converts game events into wizard gems and adventurer health. Amounts derived for a wizard are
 * scaled by its spellBonus times the current difficulty's element value and rounded to long.
 * setHealth adds gems, recomputes the level from a shared ExperienceTable and fires manaTracker on
 * a level change. Adventurer gains go through addHealth, which multiplies positive amounts by the
 * adventurer's score multiplier. Lifesteal either splits across the unit's effect entries or goes
 * wholly to one adventurer, depending on the game version.
 */
package damage;

import app.content.Adventurer;
import game.Cultist;
import game.GameConfig;
import game.GameContext;
import game.SaveData;
import game.unit.Combatant;
import game.world.DifficultySetting;
import app.experience.ExperienceTable;
import wizard.Wizard;

public class DamageResolver {
	private static final ExperienceTable levelTable = new ExperienceTable();

	private final DifficultySetting buffs = GameContext.get().difficultySetting;
	private final GameConfig stats = GameContext.get().config;

	/**
	 * base = f / (f + 20) with f = stacks / 30 lies in [0, 1), so the reward runs from 100 to 300
	 * times scale. Example: 600 stacks gives f 20, base 0.5, 200 * scale.
	 */
	private strictfp long computeBonus(Wizard wizard, int stacks) {
		double frac = (double)stacks / 30.0;
		double base = frac / (frac + 20.0);
		return StrictMath.round(this.scale(wizard) * 100.0 * (base * 2.0 + 1.0));
	}

	/**
	 * Returns the step in 0.12n^2 + n from n - 1 to n, which is 0.24n + 0.88. Example: n 10 gives
	 * 22 - 18.72 = 3.28 times scale, then clamped to at least 1 and at most 99 times scale.
	 */
	private strictfp long computeDamage(Wizard wizard, int hits) {
		double scale = this.scale(wizard);
		double totalHits = (double)hits;
		double totalDmg = totalHits * 0.12 * totalHits + totalHits;
		double prevDmg = (double)(hits - 1);
		double prevTotal = prevDmg * 0.12 * prevDmg + prevDmg;
		double base = totalDmg - prevTotal;
		base *= scale;
		double max = scale * 99.0;
		if (base < 1.0) {
			base = 1.0;
		} else if (base > max) {
			base = max;
		}
		return StrictMath.round(base);
	}

	private strictfp long challengeDamage(Wizard wizard, SaveData zone, Combatant unit) {
		if (zone.difficulty != Cultist.Challenge) return 0;
		if (unit == null) return 0;
		// A unit with no health lost gives 0 damage. The lost fraction is weighted by 111 before
		// wizard scaling.
		double lostFrac = 1.0 - unit.getHealth() / unit.getMaxHealth();
		long dmg = this.toDamage(wizard, lostFrac * 111.0);
		if (this.stats.isEnabled()) {
			var fmt = GameContext.get().formatter;
			this.stats.showMessage(wizard, fmt.formatPercent((float)lostFrac) + "% challenge damage! (" + fmt.formatNumber(dmg) + ")");
		}
		return dmg;
	}

	public strictfp void applySurvival(Wizard wizard, int stacks, boolean announce) {
		long delta = this.computeBonus(wizard, stacks);
		this.setHealth(wizard, delta);
		if (announce && this.stats.isEnabled()) {
			var fmt = GameContext.get().formatter;
			this.stats.showMessage(wizard, fmt.formatNumber(delta) + " survival bonus.");
		}
	}

	public strictfp void addHealth(Adventurer adventurer, float amount, boolean announce) {
		// Only gains are scaled by the score multiplier; losses pass through unchanged.
		if (amount > 0.0f) {
			float mul = adventurer.getScoreMultiplier();
			amount *= mul;
		}
		adventurer.addHealth(amount);
		if (announce && this.stats.isEnabled()) {
			this.stats.showGain(adventurer, amount);
		}
	}

	public strictfp void applyLifesteal(Adventurer adventurer, Combatant unit, boolean announce) {
		// Version 21 and later gives nothing for a zero or negative gain and hands each effect
		// entry its ratio share. Earlier versions pass any value, negative included, to the one
		// adventurer.
		float healthGain = unit.getSizeScale() * unit.getKnockbackSpeed();
		if (GameContext.get().version >= 21) {
			if (healthGain > 0.0f) {
				unit.getEffects().forEachEntry((target, ratio) -> applyScaled(healthGain, announce, target, ratio));
			}
		} else {
			addHealth(adventurer, healthGain, announce);
		}
	}

	/**
	 * The amount may be negative. manaTracker fires with the old and new level only when the level
	 * actually changes.
	 */
	public strictfp void setHealth(Wizard wizard, long amount) {
		wizard.gems += amount;
		int oldTier = wizard.level;
		int newTier = getTier(wizard);
		if (oldTier != newTier) {
			wizard.level = newTier;
			wizard.manaTracker.fire(wizard, oldTier, newTier);
		}
	}

	public strictfp void applyHit(Wizard wizard, SaveData zone, Combatant unit) {
		// The zone id is used as the hit index for computeDamage, so later zones give larger base
		// rewards.
		long dmg = this.computeDamage(wizard, zone.id);
		long bonus = this.challengeDamage(wizard, zone, unit);
		this.setHealth(wizard, dmg + bonus);
	}

	public strictfp void applyStacks(Wizard wizard, int stacks, int count) {
		long reward = this.computeBonus(wizard, stacks);
		// The per-stack reward is computed once and multiplied in long arithmetic, so large counts
		// do not overflow int.
		this.setHealth(wizard, (long)count * reward);
	}

	private strictfp double scale(Wizard wizard) {
		return wizard.spellBonus * buffs.getDifficulty().element;
	}

	private strictfp void applyScaled(float healthGain, boolean applyGold, Adventurer target, double ratio) {
		float scaled = (float)ratio * healthGain;
		this.addHealth(target, scaled, applyGold);
	}

	public strictfp long toDamage(Wizard wizard, double amount) {
		return StrictMath.round(amount * this.scale(wizard));
	}

	public strictfp int getTier(Wizard wizard) {
		return levelTable.getLevel(wizard.gems);
	}

	public strictfp void heal(Adventurer adventurer, float amount) {
		this.addHealth(adventurer, amount, true);
	}

	public strictfp boolean isMilestone(int stacks) {
		// True for every multiple of 30, including 0 and negative multiples.
		return stacks % 30 == 0;
	}
}
