package render;

/**
 * Supported blend modes.
 */
public enum BlendMode {
    /**
     * Kept separate from Default, so no blending and default blending stay distinct choices.
     */
    None,
    Default,
    Add,
    Multiply,
    Screen
}
