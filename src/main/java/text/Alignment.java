package text;

/**
 * Horizontal alignment of a text label's rows.
 */
public enum Alignment {
    LEFT,
    CENTER,
    RIGHT
}
