package random;

import java.util.UUID;

/**
 * This is an implementation of a cross-platform random number generator.
 * <p>
 * From the user's point of view, this random number generator can be seeded
 * with any UUID - except for any UUIDs which have a part that matches 0x00000000.
 * The UUID is split into 4 seeds, one for each of 4 multiplicative generators,
 * which are used in turn.
 */
public strictfp class SeededRandom extends AbstractRandom {
    /**
     * Entries stay null until seed() runs, so seed must be called before any draw.
     */
    private final ParkMillerRandom[] mGens = new ParkMillerRandom[4];
    private int mGenIndex;

    /**
     * Round-robin over the generators in the order 0,1,2,3,0,..., so consecutive draws come from
     * different states.
     */
    private ParkMillerRandom nextGen() {
        final ParkMillerRandom gen = mGens[mGenIndex++];
        if (mGenIndex >= mGens.length)
            mGenIndex = 0;

        return gen;
    }

    /**
     * Replaces all four generators but leaves mGenIndex unchanged, so the first draw after
     * reseeding may come from any generator.
     */
    public void seed(java.util.UUID seed) {
        int[] states = UuidSeeds.toSeedInts(seed);
        if (!UuidSeeds.hasNoZeros(states)) {
            throw new IllegalStateException("Random seeds must not contain 0x00000000!");
        }

        for (int i = 0; i < mGens.length; i++) {
            mGens[i] = new ParkMillerRandom();
            mGens[i].setState(states[i]);
        }
    }

    @Override
    public float nextSignedFloat() {
        return nextGen().nextSignedFloat();
    }

    @Override
    public float nextFloat() {
        return nextGen().nextFloat();
    }
}
