/*
 * Brings a long seed below 0x7fff_ffff by repeated subtraction, and returns negative seeds only
 * cast to int.
 */
package game.world;

public final strictfp class ParkMillerRandom {
    private static final int MOD = 0x7fff_ffff;

    public static int nextRandom (long seed) {
        while (seed >= MOD) {
            seed -= MOD;
        }
        return (int) seed;
    }
}
