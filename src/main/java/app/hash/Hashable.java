package app.hash;

/** Objects that can contribute their state to a {@link HashBuilder}. */
public interface Hashable {
    /**
     * Feeds this object's state into the supplied builder.
     *
     * @param builder accumulator receiving primitive values
     */
    void hashInto(HashBuilder builder);
}
