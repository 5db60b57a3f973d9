/*
 * Rare BlueHeron item that combines a new FrozenCandleEffect and a new FrozenSet for each
 * instance, with a fixed title number, name, description value and sprite strings.
 */
package app.items;

import game.Rarity;

public strictfp class FrozenCandle extends BaseItem {

	public FrozenCandle() {
		super(new FrozenCandleEffect(), new FrozenSet());
	}

	@Override
	public int getTitle() {
		return 55;
	}

	@Override
	public String getName() {
		return "Frozen Candle";
	}

	@Override
	public String getDescription2() {
		return "0.8";
	}

	@Override
	public String getSprite() {
		return "This candle hasn't been shining for a thousand years.";
	}

	@Override
	public String getSpriteName() {
		return "frozen_candle_512";
	}

	@Override
	public Rarity getRarity() {
		return Rarity.Rare;
	}

	@Override
	public String getFaction() {
		return "BlueHeron";
	}

}
