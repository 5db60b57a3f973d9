package app.codec;

import java.io.IOException;

/** Exception raised when encoded content cannot be parsed. */
public class MalformedDataException extends IOException {

    /** Underlying cause that triggered the failure. */
    private Throwable cause;

    /**
     * Creates an exception with a contextual message and cause.
     *
     * @param message detail describing the parsing failure
     * @param cause underlying throwable raised during parsing
     */
    public MalformedDataException(String message, Throwable cause) {
        super(message);
        // The cause is kept in this field rather than passed to the superclass, and getCause
        // returns it.
        this.cause = cause;
    }

    @Override
    public Throwable getCause() {
        return cause;
    }

}
