package math.bits;

import java.util.Random;

/**
 * Mod inverse utilities.
 */
public abstract class ModInverse {

    /**
     * Counts the trailing zero bits of a non-zero value.
     */
    private static int trailingZeroCount(int i)
    {
        // i must be non-zero, or this loop never ends; 12 gives 2.
        int n = 0;
        while ((i & 1) == 0)
        {
            i >>>= 1;
            ++n;
        }
        return n;
    }
    
    /**
     * Writes u to output, adding the modulus first if the sign of u is negative.
     */
    private static void assignResult(int[] modulus, int uSign, int[] u, int[] output)
    {
        // A negative u is brought back into range by adding the modulus once.
        if (uSign < 0)
        {
            WordArithmetic.add(modulus.length, u, modulus, output);
        }
        else
        {
            System.arraycopy(u, 0, output, 0, modulus.length);
        }
    }
    
    /**
     * Shifts the trailing zero bits out of v and halves u modulo p as many times,
     * returning the updated sign of u.
     */
    private static int shiftAndAdd(int[] p, int[] v, int vLen, int[] u, int uSign)
    {
        int len = p.length;

        int trailingZeros = 0;
        int word;
        // v must be non-zero; whole zero words are shifted out before single bits.
        while ((word = v[0]) == 0)
        {
            WordArithmetic.shiftDownWord(vLen, v, 0);
            trailingZeros += 32;
        }
        int shift = trailingZeroCount(word);
        if (shift > 0)
        {
            WordArithmetic.shiftDownBits(vLen, v, shift, 0);
            trailingZeros += shift;
        }

        for (int i = 0; i < trailingZeros; ++i)
        {
            // Halving modulo an odd p: an odd u is made even by adding p, or subtracting it when u
            // is negative. For p 7 and u 3 this gives 10, then 5.
            if ((u[0] & 1) != 0)
            {
                uSign += uSign < 0
                    ? WordArithmetic.subtract(len, p, u)
                    : WordArithmetic.addTo(len, p, u);
            }
            WordArithmetic.shiftDownBit(len, u, uSign);
        }

        return uSign;
    }

    /**
     * Computes the inverse of x modulo the given modulus and writes it to output.
     */
    public static void modInverse(int[] modulus, int[] x, int[] output) {
        int len = modulus.length;
    	
        if (WordArithmetic.isZero(len, x))
        {
			throw new IllegalArgumentException("'x' cannot be 0");
		}

		if (WordArithmetic.isOne(len, x)) {
			System.arraycopy(x, 0, output, 0, len);
			return;
		}

        int[] u = WordArithmetic.copy(len, x);

        int[] A = WordArithmetic.create(len);
        A[0] = 1;
        int ac = 0;

        // The main loop expects u to be odd, so factors of 2 are removed from x first.
        if ((u[0] & 1) == 0)
        {
            ac = shiftAndAdd(modulus, u, len, A, 0);
        }
        if (WordArithmetic.isOne(len, u))
        {
            assignResult(modulus, ac, A, output);
            return;
        }

        // This starts with A·x ≡ u and B·x ≡ v (mod modulus), since A is 1 and B is 0.
        int[] v = WordArithmetic.copy(len, modulus);

        int[] B = WordArithmetic.create(len);

        int bc = 0;
        int uvLen = len;

        for (;;)
        {
            // Skip leading zero words shared by u and v
            if (u[uvLen - 1] == 0 && v[uvLen - 1] == 0)
            {
                // Only the compared width shrinks; A and B keep the full length.
                uvLen--;
                continue;
            }

            if (WordArithmetic.gte(uvLen, u, v))
            {
                WordArithmetic.addTo(uvLen, v, u);
                ac = shiftAndAdd(modulus, u, uvLen, A, ac + (WordArithmetic.addTo(len, B, A) - bc));
                if (WordArithmetic.isOne(uvLen, u))
                {
                    assignResult(modulus, ac, A, output);
                    return;
                }
                continue;
            }

            WordArithmetic.addTo(uvLen, u, v);
            bc = shiftAndAdd(modulus, v, uvLen, B, bc + (WordArithmetic.addTo(len, A, B) - ac));
            if (WordArithmetic.isOne(uvLen, v))
            {
                assignResult(modulus, bc, B, output);
                return;
            }
        }
    }
    
    /**
     * Returns a random value below p.
     */
    public static int[] randomBelow(int[] p) {

        int len = p.length;
        Random r = new Random();

        int[] s = WordArithmetic.create(len);
        int last = p[len - 1];
        // Smears the top set bit downward so a candidate has no more bits than the top word of p;
        // for example 0x50000 gives 0x7FFFF.
        last |= last >>> 1;
        last |= last >>> 2;
        last |= last >>> 4;
        last |= last >>> 8;
        last |= last >>> 16;
        // Candidates at or above p are rejected, which keeps the result uniform below p.
        do
        {
            for (int i = 0; i != len; i++)
            {
                s[i] = r.nextInt();
            }

            s[len - 1] &= last;
        }
        while (WordArithmetic.gte(len, s, p));

        return s;
    }
}
