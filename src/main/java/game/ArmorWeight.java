package game;

/**
 * The element of a card or tower, with its numeric code in saved games.
 */
public strictfp enum ArmorWeight {
    Unknown(0, "Unknown"),

    Nature(1, "Nature"),

    Metropolis(2, "Metropolis"),

    Darkness(3, "Darkness"),

    Light(4, "Light");

    private static final ArmorWeight[] ALL = values();

    private static final ArmorWeight[] SELECTABLE = {Nature, Metropolis, Darkness, Light};

    public final int code;

    private final String name;

    ArmorWeight(final int code, final String name) {
        this.code = code;
        this.name = name;
    }

    /**
     * @return every constant, Unknown included
     */
    public static ArmorWeight[] all() {
        return ALL;
    }

    /**
     * @return the four elements a player can choose
     */
    public static ArmorWeight[] selectable() {
        return SELECTABLE;
    }

    /**
     * @return the constant with the given code, or {@code null} if there is none
     */
    public static ArmorWeight fromCode(final int code) {
        for (final ArmorWeight w : ALL) {
            if (w.code == code) {
                return w;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
