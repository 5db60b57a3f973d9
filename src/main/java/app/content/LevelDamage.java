package app.content;

import game.GameContext2;

public class LevelDamage extends PerkBase {

	@Override
	public strictfp String getTitle() {
		// Below profile level 25 this returns null rather than text.
		if (GameContext2.getProfile().level >= 25) {
			return TextFormat.formatNumber(0.01F) + " damage per level.";
		}
		return null;
	}

	public LevelDamage(float value) {
		super(value, 12.0F);
	}

	@Override
	protected strictfp void onAttach(Adventurer adv) {
		super.onAttach(adv);
	}

	@Override
	protected strictfp void onDetach(Adventurer adv) {
		super.onDetach(adv);
	}

}
