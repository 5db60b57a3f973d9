package app.hash;

/** Keeps a bounded window of recent integer values. */
public strictfp class IntHistory {

    /** Storage for recently observed values. */
    private final int[] values;
    /** Number of values currently stored in the buffer. */
    private int count;

    /**
     * Creates a new history with a fixed capacity.
     *
     * @param size maximum number of values to retain
     */
    public IntHistory(int size) {
        this.values = new int[size];
    }

    /**
     * Appends a value to the history, discarding the oldest entry if needed.
     *
     * @param value value to record
     */
    public void push(int value) {
        int size = values.length - 1;
        // Once full, the oldest value is shifted out. For example, capacity 3 holding 1,2,3
        // becomes 2,3,4 after push(4).
        if (count > size) {
            System.arraycopy(values, 1, values, 0, size);
            count--;
        }
        values[count++] = value;
    }

    /**
     * Returns the second value stored in the history.
     *
     * @return second value stored in the history
     */
    public int getSecond() {
        // Slots are read regardless of count, so unfilled slots return zero.
        return values[1];
    }

    /**
     * Returns the earliest entry currently stored.
     *
     * @return first value stored in the history
     */
    public int getFirst() {
        return values[0];
    }

}
