/*
 * View that floats over its parent on each update. Its height is the parent's height plus 0.25
 * minus 0.1 times the sine of a phase that grows by the session scale, so it stays 0.15 to 0.35
 * above the parent.
 */
package game.effect;

import creeps.TowerActor;
import creeps.UnitView;

import app.config.GameState;
import app.content.Adventurer;

public class HoverBob extends TowerActor {
	private float bobPhase;

	@Override
	public void update() {
		super.update();
		UnitView parent = (UnitView) getParent();
		bobPhase += GameState.session.getScale();
		height = parent.height + 0.25f - 0.1f * (float) Math.sin(bobPhase);
	}

	public HoverBob(Adventurer adventurer) {
		super(adventurer);
	}
}
