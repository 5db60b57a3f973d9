/*
 * Unchecked exception carrying a message plus an integer code that callers read back with getCode.
 */
package app.error;

public strictfp class CodedException extends RuntimeException {
    private final int code;

    public CodedException(final String message, final int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
