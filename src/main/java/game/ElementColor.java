package game;

/**
 * ElementColor -- the elements, each with an RGB colour.
 */
public strictfp enum ElementColor {
    /**
     * Each value holds its colour as 0xRRGGBB.
     */
    Ber(0x5D8B4C), Fal(0x9DA9BC), Vex(0x760983), Zod(0xFFFF00);

    public final int hex;

    ElementColor(final int hex) {
        this.hex = hex;
    }
}
