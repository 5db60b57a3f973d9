package app.hash;

import java.util.UUID;

/** Incrementally builds composite hash codes using prime multiplication. */
public strictfp class HashBuilder {

    /** Intermediate hash value accumulated for the current state. */
    private int hash;

    /**
     * Folds an enum constant into the hash, treating null as zero.
     *
     * @param entry the enum value to hash
     */
    public void putEnum(Enum<?> entry) {
        if (entry == null) {
            putInt(0);
        } else {
            // Ordinals are shifted up by one so the first constant does not hash the same as a
            // null entry.
            putInt(entry.ordinal() + 1);
        }
    }

    /**
     * Folds a UUID into the hash, treating null as zero.
     *
     * @param entry the identifier value to hash
     */
    public void putUuid(UUID entry) {
        if (entry == null) {
            putInt(0);
        } else {
            // A UUID adds two multiply-add steps, one per half, while null adds only one.
            putLong(entry.getMostSignificantBits());
            putLong(entry.getLeastSignificantBits());
        }
    }

    /**
     * Folds another hashable object into this builder, treating null as zero.
     *
     * @param entry the hashable value
     */
    public void putHashable(Hashable entry) {
        if (entry == null) {
            putInt(0);
        } else {
            entry.hashInto(this);
        }
    }

    /**
     * Folds a double into the hash.
     *
     * @param value the value to hash
     */
    public void putDouble(double value) {
        putLong(Double.doubleToLongBits(value));
    }

    /**
     * Folds a float into the hash.
     *
     * @param value the value to hash
     */
    public void putFloat(float value) {
        // Because -0.0f != 0.0f is false, both signed zeros fold in as 0 and hash alike. putDouble
        // has no such step, so there they differ.
        hash = hash * 31 + (value != 0.0f ? Float.floatToIntBits(value) : 0);
    }

    /**
     * Folds an integer into the hash.
     *
     * @param value the value to hash
     */
    public void putInt(int value) {
        // Overflow wraps silently. For example, a hash of 2 followed by putInt(5) gives 2 * 31 + 5
        // = 67.
        hash = hash * 31 + value;
    }

    /**
     * Folds a long into the hash.
     *
     * @param value the value to hash
     */
    public void putLong(long value) {
        // The high and low 32 bits are XORed into one int before folding.
        hash = hash * 31 + (int) (value ^ (value >>> 32));
    }

    /**
     * Folds a boolean into the hash.
     *
     * @param value the value to hash
     */
    public void putBoolean(boolean value) {
        hash = hash * 31 + (value ? 1 : 0);
    }

    /**
     * Returns the current accumulated hash value.
     *
     * @return the hash code built so far
     */
    public int getHash() {
        return hash;
    }

    /** Resets the accumulated hash to zero. */
    public void reset() {
        hash = 0;
    }

}
