package text;

import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;
import ui.layout.Widget;

/**
 * A bitmap font: one glyph per character, each an image region with its placement, plus kerning
 * between character pairs. Offsets and line height are in pixels, y growing downwards from the top
 * of the line.
 */
public class Font {
    /**
     * A character's image and where it sits: offsetX and offsetY from the pen position at the top
     * of the line, and how far the pen then advances.
     */
    public static class Glyph {
        public final int advance;
        public final int offsetX;
        public final int offsetY;
        public final Widget region;

        public Glyph(int advance, int offsetX, int offsetY, Widget region) {
            this.advance = advance;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.region = region;
        }
    }

    private final int lineHeight;
    private final IntMap<Glyph> glyphs;
    private final IntIntMap kernings;

    /**
     * @param kernings amounts keyed by the first character shifted left by 16 bits, or-ed with the
     * second character
     */
    public Font(int lineHeight, IntMap<Glyph> glyphs, IntIntMap kernings) {
        this.lineHeight = lineHeight;
        this.glyphs = glyphs;
        this.kernings = kernings;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public int getKerning(char first, char second) {
        return kernings.get(first << 16 | second, 0);
    }

    /**
     * @return the character's glyph, or null when the font has none
     */
    public Glyph getGlyph(char c) {
        return glyphs.get(c);
    }

    public boolean hasGlyph(char c) {
        return glyphs.containsKey(c);
    }
}
