/*
 * Tests a generator seeded from a UUID. One seed replays the same floats, and another seed gives a
 * different sequence. The UUID's four 32-bit words seed four generators that are drawn from in
 * turn.
 */
package random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.UUID;

import org.junit.Test;

public class SeededRandomTest {
    private static float[] draw(UUID seed, int count) {
        SeededRandom random = new SeededRandom();
        random.seed(seed);
        float[] values = new float[count];
        for (int i = 0; i < count; i++) {
            values[i] = random.nextFloat();
        }
        return values;
    }

    @Test
    public void oneUuidRepeatsItsSequence() {
        UUID seed = UuidSeeds.randomSeedUuid();
        assertArrayEquals(draw(seed, 50), draw(seed, 50), 0f);
        assertFalse(Arrays.equals(draw(seed, 50), draw(UuidSeeds.randomSeedUuid(), 50)));
    }

    @Test
    public void fourGeneratorsTakeTurns() {
        // Seeds 1, 2, 3, 4: each first draw is seed * 16807 in the mantissa.
        float[] values = draw(new UUID(0x0000000100000002L, 0x0000000300000004L), 5);
        for (int k = 1; k <= 4; k++) {
            // Each float is the low 23 bits of a state over 2^23 = 8388608, so seed k first gives
            // k * 16807 / 8388608.
            assertEquals(k * 16807 / 8388608f, values[k - 1], 0f);
        }
        // The fifth draw comes back to the first generator, whose state 16807 advances to 16807 *
        // 16807, masked to 23 bits.
        assertEquals((16807 * 16807 & 0x7FFFFF) / 8388608f, values[4], 0f);
    }
}
