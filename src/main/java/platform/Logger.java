package platform;

/**
 * Log sink. Every message carries a tag, usually the class or plugin that wrote it.
 */
public interface Logger {
    void info(String tag, String message);

    /**
     * An informational message with the exception that caused it.
     */
    void i(String tag, String message, Throwable t);

    void warn(String tag, String message, Throwable t);

    void error(String tag, String message, Throwable t);

    /**
     * A failure worth reporting, logged at error level.
     */
    void report(String tag, String message, Throwable t);
}
