package game;

/**
 * Kind -- a category with its numeric code.
 */
public strictfp enum Kind {
    Tower(1),

    Potion(2),

    Item(3),

    Hero(4);

    public final int code;

    Kind(final int code) {
        this.code = code;
    }

    /**
     * @return the kind with the given code, or {@code null} if there is none
     */
    public static Kind fromCode(final int code) {
        // Linear scan; codes outside 1 to 4, including 0, return null, so callers must check.
        for (final Kind k : Kind.values()) {
            if (k.code == code) {
                return k;
            }
        }
        return null;
    }
}
