package effects;

import app.ui.TextureImage;
import com.badlogic.gdx.utils.Pool.Poolable;
import ui.layout.Widget;

/**
 * Base class for a basic particle, which has a simple linear lifetime.
 */
abstract public class BaseParticle extends TextureImage implements Poolable {

	/** Current age. */
	public float age;

	/** Age at which the particle is removed. */
	public float lifetime;

	@Override
	public void reset() {
		// After reset, age equals lifetime, so the particle counts as dead until lifetime is set
		// above zero.
		age = lifetime = 0;
	}

	public BaseParticle(Widget region) {
		super(region);
	}
}
