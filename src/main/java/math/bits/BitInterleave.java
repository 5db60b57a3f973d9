package math.bits;

/**
 * Bit interleaving utilities.
 */
public class BitInterleave {
	
	/**
	 * Spreads the 16 lower bits of x to the even bit positions of the result.
	 */
	public static int spreadBits16(int x) {
		// Masking first keeps bits above 15 out of the result; for example 0xB becomes 0x45.
		x &= 0xffff;
		x = (x | (x << 8)) & 0x00ff00ff;
		x = (x | (x << 4)) & 0x0f0f0f0f;
		x = (x | (x << 2)) & 0x33333333;
		x = (x | (x << 1)) & 0x55555555;
		return x;
	}
	
	/**
	 * Spreads the lower 16 bits of x to the even bit positions of the lower 32 bits of the
	 * result, and the upper 16 bits of x to the even bit positions of the upper 32 bits.
	 */
	public static long compactBits(int x) {
		int t;
		// Each step swaps bit groups with a masked XOR, interleaving the low and high 16 bits;
		// 0x00010003 gives 0x100000005.
		t = ((x >>> 8) ^ x) & 0x0000ff00;
		x ^= t ^ (t << 8);
		t = ((x >>> 4) ^ x) & 0x00f000f0;
		x ^= t ^ (t << 4);
		t = ((x >>> 2) ^ x) & 0x0c0c0c0c;
		x ^= t ^ (t << 2);
		t = ((x >>> 1) ^ x) & 0x22222222;
		x ^= t ^ (t << 1);
		// The long masks clear the sign extension of a negative x.
		return (((x >>> 1) & 0x55555555L) << 32) | (x & 0x55555555L);
	}
	
	/**
	 * Spreads the lower 32 bits of v to the even bit positions of pv[k], and the upper 32
	 * bits of v to the even bit positions of pv[k + 1].
	 */
	public static void deinterleaveInto(long v, long[] pv, int k) {
		// pv needs room at k + 1, and pv[k] is written first. For v 0x300000001, pv[k] is 1 and
		// pv[k + 1] is 5.
		long t;
		t = ((v >>> 16) ^ v) & 0xffff0000L;
		v ^= t ^ (t << 16);
		t = ((v >>> 8) ^ v) & 0xff000000ff00L;
		v ^= t ^ (t << 8);
		t = ((v >>> 4) ^ v) & 0xf000f000f000f0L;
		v ^= t ^ (t << 4);
		t = ((v >>> 2) ^ v) & 0xc0c0c0c0c0c0c0cL;
		v ^= t ^ (t << 2);
		t = ((v >>> 1) ^ v) & 0x2222222222222222L;
		v ^= t ^ (t << 1);

		pv[k] = v & 0x5555555555555555L;
		pv[k + 1] = (v >>> 1) & 0x5555555555555555L;
	}

	/**
	 * Spreads the 8 lower bits of x to the even bit positions of the result.
	 */
	public static int spreadBits8(int x) {
		x &= 0xff;
		x = (x | (x << 4)) & 0x0f0f;
		x = (x | (x << 2)) & 0x3333;
		x = (x | (x << 1)) & 0x5555;
		return x;
	}

	/**
	 * Gathers the even bits of x into the lower 32 bits and the odd bits of x into the upper
	 * 32 bits of the result.
	 */
	public static long spreadBits32(long x) {
		// These swaps undo the ones in deinterleaveInto; for example 0b101 becomes 0b11.
		long t;
		t = ((x >>> 1) ^ x) & 0x2222222222222222L;
		x ^= t ^ (t << 1);
		t = ((x >>> 2) ^ x) & 0xC0C0C0C0C0C0C0CL;
		x ^= t ^ (t << 2);
		t = ((x >>> 4) ^ x) & 0xF000F000F000F0L;
		x ^= t ^ (t << 4);
		t = ((x >>> 8) ^ x) & 0xFF000000FF00L;
		x ^= t ^ (t << 8);
		t = ((x >>> 16) ^ x) & 0xFFFF0000L;
		x ^= t ^ (t << 16);
		return x;
	}

}
