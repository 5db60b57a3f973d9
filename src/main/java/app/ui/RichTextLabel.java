package app.ui;

import color.ColorUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import text.Alignment;
import text.Font;

/**
 * Lays out one TextureImage per visible glyph, with one Group per row, and supports nested color
 * spans written as <c=#hex>...</c>.
 */
public class RichTextLabel extends TextWidget {

    // shared point returned by getGlyph, not thread-safe
    private static final Vector2 scratchPoint = new Vector2();

    private final Font font;

    public RichTextLabel(Font font) {
        this.font = font;
        setSnapToGrid(true);
        // invalidateLayout later stores nextY plus one line height here; until then it holds a
        // single line height.
        setTextHeight(font.getLineHeight());
    }

    /**
     * Right and center rows pivot on their right edge or middle and sit at the label's right edge
     * or center; left rows keep the default pivot and x.
     */
    private Group newLine() {
        final var row = new Group();
        row.setSnapToGrid(true);
        if (alignment == Alignment.RIGHT) {
            row.setPivotX(1);
            row.setX(getWidth());
        } else if (alignment == Alignment.CENTER) {
            row.setPivotX(0.5f);
            row.setX(getWidth() * 0.5f);
        }
        add(row);
        return row;
    }

    /**
     * Parses a color, in case of error returns the label's color
     */
    private int parseColor(String hex) {
        try {
            return ColorUtils.parseColor(hex);
        } catch (NumberFormatException e) {
            return getColor();
        }
    }

    /**
     * Forward reads text from after startIndex and returns true if the rest of the word will overflow the width.
     * If the char at position startIndex is not a whitespace char, this will always return false.
     * @param currentChar the char at position startIndex
     * @param startIndex the position to read from
     * @param x the current x position
     * @param hasColors whether the text contains color tags
     * @return true if the rest of the read word will overflow
     */
    private boolean wouldOverflow(char currentChar, int startIndex, int x, boolean hasColors) {
        if (isVisibleChar(currentChar)) {
            return false;
        }
        char c = currentChar;
        char nextChar;
        int length = text.length();
        int nextX = x;
        // The scan ends at the next space, tab or newline, or at the end of the text.
        for (int i = startIndex + 1; i < length && isVisibleChar(nextChar = text.charAt(i)); i++) {
            if (hasColors) {
                // Tags are skipped so their characters don't count toward the word's width.
                if (isColorStart(i)) {
                    // skip past the color definition
                    i += 3;
                    i = text.indexOf(">", i);
                    continue;
                } else if (isColorEnd(i)) {
                    // skip past the end tag
                    i += 3;
                    continue;
                }
            }
            final int kern = font.getKerning(c, nextChar);
            c = nextChar;
            final var glyph = font.getGlyph(c);
            if (glyph != null) {
                nextX += glyph.advance + kern;
            }
        }
        // The word's width is measured from the current x against the full label width.
        return nextX > getWidth();
    }

    /**
     * Appends the tag that starts a color change within a rich text string, <code>&lt;c=#...&gt;</code>.
     * @param builder the appending text builder
     * @param color the color to set the text to
     */
    public static void appendColorTag(StringBuilder builder, int color) {
        builder.append("<c=#");
        ColorUtils.appendHex(builder, color);
        builder.append('>');
    }

    /**
     * Returns the index of the character position closest to the given local coordinates, or -1 if there is no
     * text.
     */
    @Override
    public int indexAt(float x, float y) {
        if (text == null || text.length() == 0) {
            return -1;
        }
        int length = text.length();
        int index = -1;
        float distSq = Float.MAX_VALUE;
        char c = '\0';
        int nextX;
        int nextY = nextX = 0;
        char nextChar;
        boolean hasColors = text.contains("<c=#");
        // read to the end, plus one position after the final character
        for (int i = 0; i <= length; i++) {
            if (i < length) {
                nextChar = text.charAt(i);
            } else {
                // The extra position acts as a trailing space, so the caret can land after the
                // last character.
                nextChar = ' ';
            }
            final int kern = font.getKerning(c, nextChar);

            // handle char defaults, metrics etc
            if (nextChar == '\n') {
                // separate rows
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else if (hasColors && isColorStart(i)) {
                // skip past the color definition
                i += 3;
                // isColorStart guarantees a later '>', so i lands on it and the loop increment
                // steps past.
                i = text.indexOf(">", i);
            } else if (hasColors && isColorEnd(i)) {
                // skip past the end tag
                i += 3;
            } else if (wrapped && wouldOverflow(nextChar, i, nextX, hasColors)) {
                // interrupt a word that won't fit on the line
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else {
                final var desc = font.getGlyph(nextChar);
                if (desc != null) {
                    nextX += desc.advance + kern;
                }
            }

            // squared distance from the given point to the current position
            final float dx = x - nextX;
            final float dy = y - nextY;
            final float nextDistSq = dx * dx + dy * dy;
            // A strict comparison means that on ties the earlier index wins.
            if (nextDistSq < distSq) {
                index = i;
                distSq = nextDistSq;
            }
            c = nextChar;
        }
        return index;
    }

    /**
     * Returns the local pixel position of the start of the glyph at the given string index.
     */
    @Override
    public Vector2 getGlyph(int index) {
        // With empty text or index 0, no walk is needed. y is padding times the spare height; for
        // example, padding 0.5, height 100 and line height 20 give 40.
        if (text == null || text.length() == 0 || index == 0) {
            if (alignment == Alignment.RIGHT) {
                scratchPoint.x = getWidth();
            } else if (alignment == Alignment.CENTER) {
                scratchPoint.x = getWidth() * 0.5f;
            } else {
                // Align to left
                scratchPoint.x = 0;
            }
            scratchPoint.y = padding * (getHeight() - (text == null || text.length() == 0 ? getLineHeight() : getTextHeight()));
            // Returns the shared scratchPoint, so callers must copy the values before the next
            // call.
            return scratchPoint;
        }
        // Uses the same newline, tag and wrap rules as invalidateLayout, so positions line up with
        // the drawn glyphs.
        char c = '\0';
        int nextX;
        int nextY = nextX = 0;
        char nextChar;
        boolean hasColors = text.contains("<c=#");
        // read up to the given index
        for (int i = 0; i < index; i++) {
            nextChar = text.charAt(i);
            final int kern = font.getKerning(c, nextChar);

            // handle char defaults, metrics etc
            if (nextChar == '\n') {
                // separate rows
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else if (hasColors && isColorStart(i)) {
                // skip past the color definition
                i += 3;
                i = text.indexOf(">", i);
            } else if (hasColors && isColorEnd(i)) {
                // skip past the end tag
                i += 3;
            } else if (wrapped && wouldOverflow(nextChar, i, nextX, hasColors)) {
                // interrupt a word that won't fit on the line
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else {
                // just add X
                final var desc = font.getGlyph(nextChar);
                if (desc != null) {
                    nextX += desc.advance + kern;
                }
            }
            c = nextChar;
        }
        // align to the correct part in the component
        if (padding != 0) {
            nextY = (int) (nextY + padding * (getHeight() - getTextHeight()));
        }
        scratchPoint.x = nextX;
        scratchPoint.y = nextY;
        return scratchPoint;
    }

    @Override
    protected void invalidateLayout() {
        // Every call rebuilds all rows from scratch. setWidth and setHeight call this, so each
        // resize repeats the full layout.
        removeAll();
        if (text == null || text.length() == 0) {
            return;
        }
        Group row = newLine();
        final int length = text.length();
        char c = '\0', nextChar;
        int nextX = 0;
        int nextY = 0;
        int copyMaxX = 0;
        boolean hasColors = text.contains("<c=#");
        Array<Integer> colorStack = null;
        // The stack starts with the label color, so text after the outermost closing tag reverts
        // to it.
        if (hasColors) {
            colorStack = new Array<>();
            colorStack.add(color);
        }
        for (int i = 0; i < length; i++) {
            nextChar = text.charAt(i);
            // kerning between the previous and this char
            final int kern = font.getKerning(c, nextChar);
            if (nextChar == '\n') {
                // interrupt to next row
                row = newLine();
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else if (hasColors && isColorStart(i)) {
                // skip past the color definition
                i += 3;
                int end = text.indexOf(">", i);
                // i now points at '#'. For example, "<c=#ff0000>" gives "#ff0000", and the next
                // line leaves i on '>'.
                String colorHex = text.substring(i, end);
                i += colorHex.length();
                final int parsedColor = parseColor(colorHex);
                colorStack.add(parsedColor);
            } else if (hasColors && isColorEnd(i)) {
                // skip past the end tag
                i += 3;
                // Restores the color that was active before the matching start tag.
                colorStack.pop();
            } else if (wrapped && wouldOverflow(nextChar, i, nextX, hasColors)) {
                // interrupt a word that won't fit on the line
                row = newLine();
                final int leading = font.getLineHeight();
                nextY += leading;
                nextX = 0;
            } else {
                // add the char, setting the color
                final var glyph = font.getGlyph(nextChar);
                if (glyph != null) {
                    // Whitespace glyphs advance x but create no image.
                    if (isVisibleChar(nextChar)) {
                        final var image = new TextureImage(glyph.region);
                        if (hasColors) {
                            image.setColor(colorStack.peek());
                        } else {
                            image.setColor(color);
                        }
                        row.add(image.setPosition( nextX + kern + glyph.offsetX, glyph.offsetY + nextY));
                    }
                    nextX += glyph.advance + kern;
                    if (nextX > copyMaxX) {
                        copyMaxX = nextX;
                    }
                    // use the full width, so that we can align correctly afterwards
                    row.setWidth(nextX);
                }
            }
            // remember the previous char for kerning comparison
            c = nextChar;
        }
        // fit to the laid out text so it can align correctly
        setTextWidth(copyMaxX);
        setTextHeight(nextY + font.getLineHeight());
        // Align properly
        if (padding != 0) {
            final float extra = padding * (getHeight() - getTextHeight());
            // Moves every row down by padding times the spare height.
            visitAllDirectChildren(Group.class, child -> shiftY(extra, child));
        }
    }

    @Override
    public Group setHeight(float height) {
        super.setHeight(height);
        invalidateLayout();
        return this;
    }

    @Override
    public Group setWidth(float width) {
        super.setWidth(width);
        invalidateLayout();
        return this;
    }

    /**
     * Appends the tag that ends a color change within a rich text string, <code>&lt;/c&gt;</code>.
     * @param builder the appending text builder
     */
    public static void appendColorEnd(StringBuilder builder) {
        builder.append("</c>");
    }

    private boolean isColorEnd(int index) {
        return text.indexOf("</c>", index) == index;
    }

    private boolean isColorStart(int index) {
        // A start tag counts only if both a '>' and a "</c>" follow it. Otherwise its characters
        // are drawn as plain text.
        return text.indexOf("<c=#", index) == index && this.text.indexOf(">", index) > index
                && text.indexOf("</c>", index) > index;
    }

    private boolean isVisibleChar(char nextChar) {
        // Only space, tab and newline count as breaks for wrapping and drawing.
        return nextChar != ' ' && nextChar != '\t' && nextChar != '\n';
    }

    private static void shiftY(float extra, Group r) {
        r.setY(r.getY() + extra);
    }

    @Override
    public float getLineHeight() {
        return font.getLineHeight();
    }

    @Override
    public boolean acceptsChar(char c) {
        // Characters that have no glyph in this font are rejected.
        return font.hasGlyph(c);
    }
}
