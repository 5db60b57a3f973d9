package game;

/**
 * Card rarity. The order matters: card draws step down by ordinal, from Legendary to Common.
 */
public strictfp enum Rarity {
    Common("Common"),

    Uncommon("Uncommon"),

    Rare("Rare"),

    Unique("Unique"),

    Legendary("Legendary");

    /**
     * The constants in declaration order, shared so callers need not copy values().
     */
    public static final Rarity[] VALUES = values();

    public final String displayName;

    Rarity(final String displayName) {
        this.displayName = displayName;
    }
}
