/*
 * Splits a UUID into four 32-bit seeds and checks them; randomSeedUuid keeps drawing random UUIDs
 * until toSeedInts yields no zero word.
 */
package random;

import java.util.UUID;

public strictfp class UuidSeeds {
    public static UUID randomSeedUuid() {
        UUID seed = UUID.randomUUID();
        while (!hasNoZeros(toSeedInts(seed))) {
            seed = UUID.randomUUID();
        }

        return seed;
    }

    public static int[] toSeedInts(UUID uuid) {
        int[] seeds = new int[4];
        long p1 = uuid.getMostSignificantBits();
        long p2 = uuid.getLeastSignificantBits();
        // Each 64-bit half gives two seeds: the unsigned shift takes its high word and the bare
        // cast takes its low word.
        seeds[0] = (int) (p1 >>> 32);
        seeds[1] = (int) (p1);
        seeds[2] = (int) (p2 >>> 32);
        seeds[3] = (int) (p2);
        return seeds;
    }

    public static boolean hasNoZeros(int[] seeds) {
        for (int seed : seeds) {
            if (seed == 0) {
                return false;
            }
        }

        return true;
    }
}
