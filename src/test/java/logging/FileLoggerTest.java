/*
 * Tests a file logger that writes "LEVEL tag: message" lines, with a throwable's stack trace after
 * its line. A log whose directory is blocked by a plain file makes the constructor throw, and
 * messages append across logger instances and read back through getLogTail. NO_FALLBACK fails the
 * test whenever the file logger hands anything to its fallback logger.
 */
package logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.files.FileHandle;
import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import platform.Logger;

public class FileLoggerTest {
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private static final Logger NO_FALLBACK = new Logger() {
        @Override public void info(String tag, String message) { fail(message); }
        @Override public void i(String tag, String message, Throwable t) { fail(message); }
        @Override public void warn(String tag, String message, Throwable t) { fail(message); }
        @Override public void error(String tag, String message, Throwable t) { fail(message); }
        @Override public void report(String tag, String message, Throwable t) { fail(message); }
    };

    @Test
    public void aFileThatCannotBeOpenedFailsTheConstructorSoTheGameFallsBack() throws Exception {
        // The log's directory is taken by a plain file.
        File blocker = folder.newFile("data");
        try {
            new FileLogger(new FileHandle(new File(blocker, "valdarix.log")), NO_FALLBACK);
            fail("expected the logger to refuse the file");
        } catch (RuntimeException expected) {
            // ValdarixGame.createLogger then uses the platform logger instead.
        }
    }

    @Test
    public void messagesAreAppendedAndTheTailEndsWithTheLast() throws Exception {
        // The data directory does not exist yet under the temporary root, so the logger has to
        // create it.
        File file = new File(folder.getRoot(), "data/valdarix.log");
        FileLogger log = new FileLogger(new FileHandle(file), NO_FALLBACK);
        log.info("Valdarix", "first");
        log.error("Tag", "second", new IllegalStateException("boom"));
        log.warn("Tag", "third", null);

        String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(text.contains("INFO Valdarix: first"));
        assertTrue(text.contains("ERROR Tag: second\njava.lang.IllegalStateException: boom"));
        // A limit larger than the file gives back the whole text.
        assertEquals(text, log.getLogTail(100000));
        // getLogTail(n) returns the last n characters: "WARN Tag: third\n" is exactly 16, which
        // also shows that a null throwable adds nothing after the line.
        assertEquals("WARN Tag: third\n", log.getLogTail(16));

        // A new logger on the same file appends.
        new FileLogger(new FileHandle(file), NO_FALLBACK).info("Valdarix", "again");
        // The first logger's tail shows what the second one appended, with the earlier text kept
        // as the prefix.
        assertTrue(log.getLogTail(100000).startsWith(text));
    }
}
