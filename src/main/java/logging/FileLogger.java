/*
 * Writes each log message as one line, "time level tag: message", followed by the stack trace when
 * one is given. Each line is appended to the file in UTF-8 and flushed at once. info and i log at
 * INFO, and error and report both log at ERROR. If a write fails with IOException, the message
 * goes to the fallback logger instead, followed by an entry about the failure. getLogTail reads
 * the same file back.
 */
package logging;

import com.badlogic.gdx.files.FileHandle;
import platform.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Appends every message to a log file. The constructor throws when the file cannot be opened for
 * writing; a message that cannot be written later goes to the fallback logger instead.
 */
public class FileLogger implements Logger {
    private final FileHandle file;
    private final Logger fallback;
    private final Writer writer;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    public FileLogger(FileHandle file, Logger fallback) {
        this.file = file;
        this.fallback = fallback;
        // Passing true opens the file in append mode, so lines from earlier runs are kept.
        this.writer = file.writer(true, "UTF-8");
    }

    @Override
    public void info(String tag, String message) {
        write("INFO", tag, message, null);
    }

    @Override
    public void i(String tag, String message, Throwable t) {
        write("INFO", tag, message, t);
    }

    @Override
    public void warn(String tag, String message, Throwable t) {
        write("WARN", tag, message, t);
    }

    @Override
    public void error(String tag, String message, Throwable t) {
        write("ERROR", tag, message, t);
    }

    @Override
    public void report(String tag, String message, Throwable t) {
        write("ERROR", tag, message, t);
    }

    /**
     * Synchronizing stops lines from different threads from interleaving and guards the shared
     * SimpleDateFormat, which is not thread-safe.
     */
    private synchronized void write(String level, String tag, String message, Throwable t) {
        StringWriter line = new StringWriter();
        line.append(timeFormat.format(new Date())).append(' ').append(level).append(' ')
                .append(tag).append(": ").append(message).append('\n');
        if (t != null) {
            t.printStackTrace(new PrintWriter(line));
        }
        try {
            writer.write(line.toString());
            // Flushing each line makes it visible to getLogTail's file read straight away.
            writer.flush();
        } catch (IOException e) {
            // The fallback gets error level whatever the original level was.
            fallback.error(tag, message, t);
            fallback.error("FileLogger", "Failed to write to " + file.path(), e);
        }
    }

    /**
     * Returns at most the last maxChars characters of the log file.
     */
    public synchronized String getLogTail(int maxChars) {
        String text = file.readString("UTF-8");
        // Reads the whole file on each call. For example, a 500-character log with maxChars 200
        // returns characters 300 to 499.
        return text.length() <= maxChars ? text : text.substring(text.length() - maxChars);
    }
}
