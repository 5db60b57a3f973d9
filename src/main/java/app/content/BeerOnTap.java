/*
 * An auto-cast tower ability that follows Adventurer targets through TargetTracker. Each target
 * that enters tracking gets an AllyDamageAura bound to this ability's owner, and the matching aura
 * is taken back when that target leaves.
 */
package app.content;

import game.GameContext;
import game.Kind;
import game.ability.TargetTracker;

public class BeerOnTap extends TargetTracker<Adventurer, Adventurer> {

	public BeerOnTap() {
		// The last argument depends on the game context version: 0.0 from version 21 on, 2.0
		// before it. For example, version 20 gives 2.0.
		super(Kind.Tower, Adventurer.class,
				GameContext.get().version >= 21 ? 0.0F : 2.0F);
	}

	@Override
	public strictfp String getTitle() {
		return "+0.5% damage per level.";
	}

	@Override
	public strictfp String getFlavorText() {
		return "Beer on Tap";
	}

	@Override
	public strictfp boolean isAutoCast() {
		return true;
	}

	@Override
	protected strictfp void onTrackAdded(Adventurer target) {
		target.addAbility(new AllyDamageAura(getOwner()));
	}

	@Override
	protected strictfp void onTrackRemoved(Adventurer target) {
		// The aura is found by its class plus the owner, so this owner must match the one used in
		// onTrackAdded.
		target.takeBoundAbility(AllyDamageAura.class, getOwner());
	}

	@Override
	public strictfp String getDescription() {
		return "The damage of allies in range is increased by 10%.";
	}

	@Override
	public strictfp String getIconName() {
		return "carapace_512";
	}

}
