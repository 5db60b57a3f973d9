package game;

/**
 * A simple immutable boolean wrapper holding a {@code boolean} flag.
 */
public final strictfp class Toggle {

    /**
     * The wrapped boolean value; defaults to {@code false}.
     */
    private final boolean enabled;

    /**
     * Construct a disabled toggle.
     */
    public Toggle() {
        // Delegates so the field is assigned in one constructor only; a no-argument toggle is
        // always disabled.
        this(false);
    }

    /**
     * Construct a toggle with the given state.
     *
     * @param enabled initial state
     */
    public Toggle(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Return this toggle.
     * <p>
     * @return this toggle.
     */
    public Object self() {
        // Returns the same instance, typed as Object.
        return this;
    }

    /**
     * Return the current state.
     *
     * @return the current state
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
