package loading;

/**
 * A stored file that could not be read as the type asked for.
 */
public class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
