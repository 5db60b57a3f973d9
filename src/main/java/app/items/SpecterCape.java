package app.items;

import game.GameContext;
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
	public int getTitle() {
		return 90;
	}

	@Override
	public String getName() {
		return "Cape of the Specter";
	}

	@Override
	public String getDescription2() {
		return "1.1";
	}

	@Override
	public String getSprite() {
		return "A cape from the void.";
	}

	@Override
	public boolean isDead() {
		// Dead (not offered) under game versions below 21, the same threshold where WannabeGuard's
		// base value changes.
		return GameContext.get().version < 21;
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
	public String getFaction() {
		return "icen";
	}
}
