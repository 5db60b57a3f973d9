package random;

import java.util.List;

/**
 * Abstract random number generator which also holds many helpful functions.
 */
public abstract strictfp class AbstractRandom {
    /**
     * Returns the next float between [-1.0f, 1.0f).
     * @see #nextFloat()
     */
    public abstract float nextSignedFloat();

    /**
     * Returns the next float between [0.0f, 1.0f).
     */
    public abstract float nextFloat();

    public float nextFloatInRange(float from, float to) {
        return from + (to - from) * nextFloat();
    }

    public double nextDoubleInRange(double from, double to) {
        return from + (to - from) * (double) nextFloat();
    }

    public int nextIntInRange(int from, int to) {
        // The +1 makes 'to' reachable, because nextFloat stays below 1. For example, from=0 and
        // to=2 gives 3*[0,1), which truncates to 0, 1 or 2.
        return (int) (from + (to - from + 1) * nextFloat());
    }

    public <T> T randomElement(T[] array) {
        // An empty array gives nextIntInRange(0,-1)=0, so index 0 throws. The List overload below
        // does the same.
        return array[nextIntInRange(0, array.length - 1)];
    }

    public <T> T randomElement(List<T> list) {
        return list.get(nextIntInRange(0, list.size() - 1));
    }
}
