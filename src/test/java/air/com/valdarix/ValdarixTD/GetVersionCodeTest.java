/*
 * Captures standard output while GetVersionCode.main runs, restoring it in finally even if main
 * throws, and expects exactly the version string plus a line separator.
 */
package air.com.valdarix.ValdarixTD;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GetVersionCodeTest {
    @Test
    public void printsTheVersionCode() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            GetVersionCode.main(new String[0]);
        } finally {
            System.setOut(old);
        }
        assertEquals("1.4.1" + System.lineSeparator(), out.toString());
    }
}
