package codec3;

/**
 * Unchecked base type for codec failures that callers are not made to handle.
 */
public class CodecRuntimeException extends RuntimeException
{
    public CodecRuntimeException(final String message) {
        super(message);
    }
}
