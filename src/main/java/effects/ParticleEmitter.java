package effects;

import app.ui.Group;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Utility class for building complicated particle effects.
 */
abstract public class ParticleEmitter<Particle extends BaseParticle>
	extends Group {

	/** Particles not attached to the group, kept for reuse. */
	private Particle[] pool;

	/** Number of particles in the pool. */
	private int freeCount;

	/** Time between two spawns. */
	private float spawnInterval;

	/** Time left until the next spawn. */
	private float spawnTimer;

	public ParticleEmitter(int spawnRate, int capacity, Class<Particle> type) {
		// Array.newInstance builds an array of the real particle type. Capacity is only the
		// starting pool size.
		this.pool = (Particle[]) Array.newInstance(type, capacity);
		setOrderChildren(false);
		setSpawnRate(spawnRate);
	}

	private Particle pollPool() {
		if (freeCount > 0) {
			// The slot is cleared so the pool holds no reference to a particle in use.
			BaseParticle p = pool[--freeCount];
			pool[freeCount] = null;
			return (Particle) p;
		}
		return null;
	}

	private void spawn() {
		Particle actor = obtain();
		initParticle(actor);
		add(actor);
	}

	private Particle obtain() {
		Particle retval = pollPool();
		if (retval == null) {
			retval = createParticle();
		}
		return retval;
	}

	private void recycle(Particle actor) {
		// A full pool doubles in length, so 8 free particles in a length-8 pool grow it to 16.
		if (freeCount + 1 > pool.length) {
			pool = Arrays.copyOf(pool, freeCount * 2);
		}
		pool[freeCount++] = actor;
	}

	public void update(float delta) {

		// A zero or negative delta neither ages particles nor spawns new ones.
		if (delta <= 0.0f) return;

		int size = getChildCount();

		// First, evaluate each particle.
		for (int i = 0; i < size; ++i) {

			// Every child must be a Particle, or this cast fails.
			Particle particle = (Particle) getChild(i);

			// let the subclass update the particle.
			updateParticle(particle, delta);

			// check for death.
			if (particle.age >= particle.lifetime) {
				// Removing a child shifts later children down, so the index and size step back to
				// visit the next one.
				remove(particle);
				recycle(particle);
				--i;
				--size;
			}
		}

		// Spawn the next particle.
		spawnTimer -= delta;
		// spawnTimer starts at zero, so the first update spawns at once. At most one particle
		// spawns per update.
		if (spawnTimer <= 0) {
			spawn();
			spawnTimer = spawnInterval;
		}
	}

	/** Creates a new particle when the pool is empty. */
	abstract protected Particle createParticle();

	/** Initialize the particle's state/spawn properties. */
	abstract protected void initParticle(Particle owner);

	/** Update the particle. */
	abstract protected void updateParticle(Particle owner, float delta);

	/**
	 * A rate of 20 gives an interval of 0.05.
	 */
	public void setSpawnRate(int spawnRate) {
		this.spawnInterval = 1.0f / spawnRate;
	}
}
