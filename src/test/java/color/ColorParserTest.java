/*
 * Checks ColorParser.parse on three-, six- and eight-digit hex colours, with or without a leading
 * '#'. A missing alpha becomes 0xFF and a short form doubles each digit. Non-hex digits and a
 * five-digit length throw NumberFormatException.
 */
package color;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ColorParserTest {
    @Test
    public void parsesShortLongAndAlphaForms() {
        // The first channel lands in the lowest byte, alpha in the highest.
        assertEquals(0xFFCCBBAA, ColorParser.parse("#abc"));
        assertEquals(0xFF332211, ColorParser.parse("#112233"));
        assertEquals(0x44332211, ColorParser.parse("#11223344"));
        assertEquals(0xFF332211, ColorParser.parse("112233"));
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsBadDigits() {
        ColorParser.parse("#12zz56");
    }

    @Test(expected = NumberFormatException.class)
    public void rejectsBadLength() {
        ColorParser.parse("#12345");
    }
}
