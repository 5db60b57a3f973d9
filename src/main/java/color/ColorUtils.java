/*
 * Converts between packed colors and float channels from 0 to 1, where each byte divided by 255
 * gives one channel and the lowest byte holds the first channel, as ColorParser packs it. fromRgba
 * is the one packer: it clamps and truncates, and gray, grayscale, adjustColor and the white and
 * black constants all go through it.
 */
package color;

public final class ColorUtils
{
    /**
     * Both constants are set in the static block at the end: white is 0xFFFFFFFF and black is
     * 0xFF000000.
     */
    public static final int white;
    public static final int black;
    
    // Writes the three low bytes as hex, lowest byte first
    public static void appendHex(final StringBuilder sb, final int color) {
        // For 0xFFCCBBAA this writes "aabbcc", which undoes ColorParser on six-digit text; alpha
        // is not written and the digits are lowercase.
        sb.append(Character.forDigit(color >> 4 & 0xF, 16));
        sb.append(Character.forDigit(color & 0xF, 16));
        sb.append(Character.forDigit(color >> 12 & 0xF, 16));
        sb.append(Character.forDigit(color >> 8 & 0xF, 16));
        sb.append(Character.forDigit(color >> 20 & 0xF, 16));
        sb.append(Character.forDigit(color >> 16 & 0xF, 16));
    }
    
    public static int grayscale(final int color) {
        // The weights add up to 1, so the gray stays in range; 0.3 applies to the lowest byte and
        // 0.11 to the third.
        return gray(blueOf(color) * 0.3f + greenOf(color) * 0.59f + redOf(color) * 0.11f);
    }
    
    public static int adjustColor(final int color, final float deltaR, final float deltaG, final float deltaB, final float deltaA, final float amount) {
        // Each delta is scaled by amount and added to the channel in the same byte, then fromRgba
        // clamps the result: a low byte of 0.9 plus a deltaR of 0.5 at amount 1 ends at 1.
        return fromRgba(deltaR * amount + blueOf(color), deltaG * amount + greenOf(color), deltaB * amount + redOf(color), alphaOf(color) + deltaA * amount);
    }
    
    public static float alphaOf(final int color) {
        return (color >> 24 & 0xFF) * 0.003921569f;
    }
    
    public static float redOf(final int color) {
        return (color >> 16 & 0xFF) * 0.003921569f;
    }
    
    public static float greenOf(final int color) {
        return (color >> 8 & 0xFF) * 0.003921569f;
    }
    
    public static int gray(final float value) {
        return grayWithAlpha(value, 1.0f);
    }
    
    public static int grayWithAlpha(final float value, final float alpha) {
        return fromRgba(value, value, value, alpha);
    }
    
    // Clamps each channel to [0, 1] and packs them from the lowest byte upwards
    public static int fromRgba(float r, float g, float b, float a) {
        if (r < 0.0f) {
            r = 0.0f;
        }
        else if (r > 1.0f) {
            r = 1.0f;
        }
        if (g < 0.0f) {
            g = 0.0f;
        }
        else if (g > 1.0f) {
            g = 1.0f;
        }
        if (b < 0.0f) {
            b = 0.0f;
        }
        else if (b > 1.0f) {
            b = 1.0f;
        }
        if (a < 0.0f) {
            a = 0.0f;
        }
        else if (a > 1.0f) {
            a = 1.0f;
        }
        // The casts truncate, so 0.5 becomes 127, and an alpha of 1 sets the sign bit.
        return (int)(r * 255.0f) | (int)(g * 255.0f) << 8 | (int)(b * 255.0f) << 16 | (int)(a * 255.0f) << 24;
    }
    
    public static int toOpaque(final int color) {
        return ColorParser.opaque(color);
    }
    
    /**
     * A color the game sends with a message: 0 stands for the default white, anything else is a
     * 0xrrggbb value made opaque.
     */
    public static int fromIndex(final int color) {
        return color == 0 ? white : toOpaque(color);
    }
    
    public static int parseColor(final String text) {
        return ColorParser.parse(text);
    }
    
    public static float blueOf(final int color) {
        return (color & 0xFF) * 0.003921569f;
    }
    
    static {
        white = gray(1.0f);
        black = gray(0.0f);
    }
}
