/*
 * Parses hex color text into a packed int. A leading '#' is skipped. Three digits are doubled to
 * six and parsed again, six digits get full alpha, and eight digits carry alpha in the last two.
 * The result goes through fromRgbAlpha. Any bad length or digit ends in a NumberFormatException
 * that quotes the whole input.
 */
package color;

public class ColorParser
{
    public static int parse(final String text) {
        int start;
        if (text.charAt(0) == '#') {
            start = 1;
        }
        else {
            start = 0;
        }
        // Length counts only the digits after any '#', so for "#abc" start is 1 and length is 3,
        // and the short path runs.
        final int length = text.length() - start;
        if (length < 3) {
            throw formatError(text);
        }
        if (length == 3) {
            return parseShort(text, start);
        }
        // Lengths other than 3 come here, and only 6 and 8 are accepted.
        return parseHex(text, start, length);
    }
    
    private static int parseHex(final String text, final int start, final int length) {
        int rgb;
        int alpha;
        if (length == 6) {
            rgb = parseHexPart(text, text.substring(start));
            alpha = 255;
        }
        else {
            if (length != 8) {
                throw formatError(text);
            }
            final int alphaStart = start + 6;
            rgb = parseHexPart(text, text.substring(start, alphaStart));
            // For "11223380", rgb is 0x112233 and alpha is 0x80.
            alpha = parseHexPart(text, text.substring(alphaStart));
        }
        return fromRgbAlpha(rgb, alpha);
    }
    
    private static int parseHexPart(final String text, final String hex) {
        // Integer.parseInt accepts a leading sign, so a sign is refused here to keep text such as
        // "-12345" from parsing.
        if (hex.charAt(0) == '+' || hex.charAt(0) == '-') {
            throw formatError(text);
        }
        try {
            return Integer.parseInt(hex, 16);
        }
        catch (NumberFormatException ex) {
            throw formatError(text);
        }
    }
    
    // Expands a three-digit form such as "abc" to "aabbcc"
    private static int parseShort(final String text, final int start) {
        final char r1 = text.charAt(start);
        final char r2 = text.charAt(start);
        final int greenIndex = start + 1;
        final char g1 = text.charAt(greenIndex);
        final char g2 = text.charAt(greenIndex);
        final int blueIndex = start + 2;
        final char b1 = text.charAt(blueIndex);
        final char b2 = text.charAt(blueIndex);
        final StringBuilder sb = new StringBuilder();
        sb.append(r1);
        sb.append(r2);
        sb.append(g1);
        sb.append(g2);
        sb.append(b1);
        sb.append(b2);
        // The rebuilt text has no '#', so this second parse takes the six-digit path; "#abc" ends
        // as 0xFFCCBBAA.
        return parse(sb.toString());
    }
    
    public static int opaque(final int rgb) {
        return fromRgbAlpha(rgb, 255);
    }
    
    // Reorders 0xRRGGBB so the first channel lands in the lowest byte, alpha in the highest
    public static int fromRgbAlpha(final int rgb, final int alpha) {
        // For rgb 0x112233 and alpha 255 the result is 0xFF332211; an alpha of 255 makes the int
        // negative.
        return (rgb >> 16 & 0xFF) | (rgb >> 8 & 0xFF) << 8 | (rgb & 0xFF) << 16 | alpha << 24;
    }
    
    private static NumberFormatException formatError(final String text) {
        final StringBuilder sb = new StringBuilder();
        sb.append("Failed to parse color from '");
        sb.append(text);
        sb.append("'");
        return new NumberFormatException(sb.toString());
    }
}
