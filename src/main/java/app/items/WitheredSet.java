package app.items;

import app.content.Adventurer;
import app.events.CommandListener;
import game.unit.Combatant;
import java.util.EnumSet;
import java.util.Set;

/**
 * A set effect over three withered achievements. It subscribes to the owner's moveEvents once at
 * least two are counted and unsubscribes when the count drops below two. Each command callback may
 * then push the target back, and once all three are counted it extends a stacking AmpAura on the
 * target.
 */
public strictfp class WitheredSet extends SetCountEffect implements CommandListener {

	public WitheredSet() {
		super(EnumSet.of(AchievementId.WitheredCactus, AchievementId.WitheredToadstool, AchievementId.WitheredBandages));
	}

	@Override
	protected void onCountChanged(Set<AchievementId> ids, int oldCount, int newCount) {

		// Both counts are checked so the listener is added only when crossing the threshold, and a
		// move from 2 to 3 does not register it twice.
		if (newCount >= 2 && oldCount < 2) {
			((Adventurer) getOwner()).moveEvents.add(this);
		}

		if (newCount < 2 && oldCount >= 2) {
			((Adventurer) getOwner()).moveEvents.remove(this);
		}
	}

	@Override
	public void onCommand(Object source, Combatant target, double commandData, int param) {

		if (!isTargetable(source)) {
			return;
		}

		if (getOwner().hitCheck(0.02f, target)) {
			target.applyForwardImpulse(-1.0f);
		}

		// Each call extends the aura by 6. Dead targets are skipped, so they never receive the
		// aura.
		if (countTracked() >= 3 && !target.isDead()) {
			target.obtainStackingAbility(AmpAura.class).extend(6f);
		}
	}

	@Override
	public String getFlavorText() {
		return "Withered";
	}

	@Override
	public String getDescription() {
		return "Attacks have a 2% chance to send the target 1s back in time. (2 set items)\n" +
				"Every attack adds a 3% damage amp for 6s up to 75%. (3 set items)";
	}
}
