package app.items;

import game.GameContext2;
import game.Rarity;

/**
 * Legendary item.
 */
public class SpecterCape extends BaseItem {

	/**
	 * Combines UnnamedBonus with the SpectralLordSet set effect.
	 */
	public SpecterCape() {
		super(new UnnamedBonus(), new SpectralLordSet());
	}

	@Override
	public int getCost() {
		return 90;
	}

	@Override
	public String getName() {
		return "Cape of the Specter";
	}

	@Override
	public String getVersion() {
		return "1.1";
	}

	@Override
	public String getFlavorText() {
		return "A cape from the void.";
	}

	@Override
	public boolean isEnabled() {
		// Enabled only below game version 21, the same threshold where WannabeGuard's base value
		// changes.
		return GameContext2.getInstance().version < 21;
	}

	@Override
	public String getSpriteName() {
		return "cape_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Legendary;
	}

	@Override
	public String getCategory() {
		return "icen";
	}
}
