package game;

import app.content.Adventurer;

/**
 * Balance -- progression curves: gain, wave scaling, level-up pricing, and level/XP
 * conversions.
 */
public strictfp class Balance {
    /**
     * cumulative XP needed for each level, starting with level 1
     */
    private static final float[] XP_TABLE;

    static {
        // Index i holds the cumulative XP for level i + 1, so index 0 is 0 and the table covers
        // levels 1 to 999.
        XP_TABLE = new float[999];
        int i;
        i = 0;
        while (i < 999) {
            XP_TABLE[i] = Balance.cumulativeXp(i + 1);
            i++;
        }
    }

    /**
     * Determine the gain for the given level, wave, difficulty and player count. Scales with
     * wave number and difficulty.
     */
    public static float damageFor(final int level, final int wave, final Cultist difficulty, final int playerCount) {
        float mult;
        // baseGain is 20 at wave 0 and reaches its cap of 400 at wave 202.
        mult = Balance.baseGain(wave);
        // Player count multiplies only with more than one player and level 21 or above.
        if (playerCount > 1 && level >= 21) {
            mult = mult * playerCount;
        }
        switch (difficulty) {
            case Horseman:
                mult = mult * 1.4F;
                break;
            case Challenge:
                // Challenge always yields 0, whatever the wave or player count.
                mult = 0F;
                break;
            case MassChallenge:
                mult = mult * 1.2F;
                break;
            case Naglfar:
                mult = mult * 4.0F;
                break;
            default:
                break;
        }
        return mult;
    }

    /**
     * Calculates the level-up price, capped at 1000.
     */
    public static int priceFor(final int rank, final int nameLen) {
        final double baseA, baseMin;
        baseA = 50;
        baseMin = 1.0125;
        final double baseRaw;
        // Rank 0 gives 50; the price passes 1000 from rank 242. Both branches below return at most
        // 1000.
        baseRaw = StrictMath.pow(baseMin, rank) * baseA;
        final int baseInt;
        baseInt = (int) StrictMath.round(baseRaw);
        if (nameLen >= 16) {
            if (baseRaw > 1000) {
                return 1000;
            }
        } else {
            if (baseInt > 1000) {
                return 1000;
            }
        }
        return baseInt;
    }

    /**
     * Determine the scaled value for the given wave from the difficulty's quadratic and quartic
     * coefficients, an extra quartic term past a cutoff wave, and the base stat. Scales with
     * player count.
     */
    public static double healthFor(final int level, final int wave, final Difficulty difficulty, final int playerCount) {
        double xpxp;
        // Terms use wave - 1, so wave 1 yields only the base stat of 256.
        xpxp = wave - 1;
        double xpx3p, xp4p, xp2p;
        xpx3p = difficulty.quadratic;
        xp4p = difficulty.quartic;
        double xp, xpx2, xpx4, xpx6;
        xpx6 = 0.0;

        // Three multiplayer tiers: additive below 21, linear at 21, and 40% per extra player from
        // 22.
        if (playerCount > 1 && level >= 18) {

            if (level >= 22) {
                xpx3p = Balance.scaleValue(xpx3p, playerCount);
                xp4p = Balance.scaleValue(xp4p, playerCount);
                xp2p = Balance.scaleValue(0.078, playerCount);
            } else if (level >= 21) {
                xpx3p = xpx3p * playerCount;
                xp4p = xp4p * playerCount;
                xp2p = 0.078 * playerCount;
            } else {

                xpx3p = xpx3p + (0.25 * (playerCount - 1));
                xp4p = xp4p + ((playerCount - 1) * 0.0003);
                xp2p = 0.078;
            }
        } else {
            xp2p = 0.078;
        }

        double cutoff;
        cutoff = 140.0d;
        // The cutoff is 140 waves, or 120 solo and 100 with more players at level 21 and above.
        if (level >= 21) {
            if (playerCount == 1) {
                cutoff = 120.0d;
            } else {
                cutoff = 100.0d;
            }
        }

        if (xpxp >= cutoff) {
            // Quartic term past the cutoff; at level 1, wave 151 adds 0.078 * 10^4 = 780.
            xpx6 = xp2p * (xpxp - cutoff) * (xpxp - cutoff) * (xpxp - cutoff) * (xpxp - cutoff);
        }

        xpx4 = xp4p * xpxp * xpxp * xpxp * xpxp;
        xpx2 = xpx3p * xpxp * xpxp;
        xp = statsAt(wave);

        xp = xpx6 + xpx4 + xpx2 + xp;

        if (playerCount > 1 && level >= 21) {
            xp = xp * playerCount;
        }

        // Below level 15 the result is rounded to a whole number.
        if (level >= 15) {
            return xp;
        } else {
            return StrictMath.round(xp);
        }
    }

    /**
     * Return {@code value / range} clamped to {@code [min, max]}, or {@code max} if
     * {@code range <= 0}.
     * <p>
     * @param value    the value
     * @param range    the divisor
     * @param min      the min
     * @param max      the max
     */
    public static float clamp(final float value, final float range, final float min, final float max) {
        // A non-positive range returns max, avoiding division by zero.
        if (range <= 0.0F) {
            return max;
        }
        final float v;
        v = value / range;
        if (v > max) {
            return max;
        }
        if (v < min) {
            return min;
        }
        return v;
    }

    /**
     * Power rating of an adventurer: damage multiplier, reach falloff, strength stat and
     * visibility, scaled down by 12 and rounded.
     */
    public static float powerOf(final Adventurer instrument) {
        float damageMultiplier, reach, stats, visibility;
        damageMultiplier = instrument.getDamageMultiplier();
        reach = Balance.diminishing(instrument.getReachBase());
        stats = Balance.statsAt(instrument.getStrength());
        visibility = instrument.getVisibility();
        stats = stats * visibility;
        final float z;
        z = damageMultiplier * reach * stats;
        // Scaled down by 12, plus 1, then rounded; z = 24 gives 3.
        return StrictMath.round((z / 12) + 1);
    }

    /**
     * Falloff that shrinks as the range grows; 3 at range 0.
     */
    public static float diminishing(final float range) {
        final float diminish;
        // Range 0 gives 3, range 1 gives 1, range 4 gives 1/3.
        diminish = (range * 2) + 1;
        return 3 / diminish;
    }

    /**
     * Get the base gain at this wave, capped at 400.
     */
    private static float baseGain(final int wave) {
        final float gain;
        gain = (float) StrictMath.pow(1.015, wave) * 20;
        if (gain > 400) {
            return 400;
        }
        return gain;
    }

    /**
     * Get the base stat at the given wave.
     */
    public static float statsAt(final int wave) {
        // Wave 1 gives 256, wave 2 gives 320; each wave adds 64.
        return 256 + ((wave - 1) * 64);
    }

    /**
     * Convert a level to the needed XP.
     */
    public static float cumulativeXp(final int level) {
        if (level <= 1) {
            return 0;
        }
        float xp;
        xp = 0;
        float step;
        step = 20;
        // Each level costs 5.55% more than the last: level 2 needs 20, level 3 needs 41.11.
        for (int i = 1; i < level; i++) {
            xp = xp + step;
            step = (float) (step * 1.0555);
        }
        return xp;
    }

    /**
     * Get the level reached with the given XP from the cached table, capped at {@code level}.
     */
    public static int levelFor(final float xp, final int level) {
        int level2;
        // Capped at 999 to stay inside XP_TABLE.
        if (level > 999) {
            level2 = 999;
        } else {
            level2 = level;
        }
        for (int i = 0; i < level2; i++) {
            // Returns the highest level whose threshold xp reaches; xp 30 against thresholds 0, 20
            // and 41.11 gives 2.
            if (xp < Balance.XP_TABLE[i]) {
                return i;
            }
        }
        // Every threshold below the cap is reached, so the cap is returned.
        return level2;
    }

    /**
     * Scale a stat by 40% for each player beyond the first.
     */
    private static double scaleValue(double value, final int time) {
        double multipleTimesSC2016JustBecauseAtThisPoint = (time - 1);
        // With three players, value becomes 1.8 times the original.
        value = value + (multipleTimesSC2016JustBecauseAtThisPoint * value * 0.4);
        return value;
    }
}
