package app.items;

import game.GameContext;
import game.ability.ArmorPenetrationBoost;

/**
 * An ArmorPenetrationBoost whose two constructor values are chosen from the game version when the
 * relic is constructed.
 */
public strictfp class ScalingProcRelic extends ArmorPenetrationBoost {

	public static float getChance() {
        // Versions are checked from newest to oldest: 21 and above give 0.05, 18 to 20 give 0.03,
        // and below 18 gives 0.15. getBonus uses the same bands with 0.0005, 0.0003 and 0.003.
        if(GameContext.get().version >= 21) {
            return 0.05f;
        }
        if(GameContext.get().version >= 18) {
			return 0.03f;
		}
		return 0.15f;
	}

	public static float getBonus() {
        if(GameContext.get().version >= 21) {
            return 0.0005f;
        }
        if(GameContext.get().version >= 18) {
			return 0.0003f;
		}
		return 0.003f;
	}

	public ScalingProcRelic() {
		super(getChance(), getBonus());
	}

	@Override
	public String getFlavorText() {
		return "";
	}
}
