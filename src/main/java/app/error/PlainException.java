/*
 * Unchecked exception holding only a message.
 */
package app.error;

public strictfp class PlainException extends RuntimeException {
    public PlainException(final String message) {
        super(message);
    }
}
