/*
 * Codec setup error carrying a message, built on CodecRuntimeException rather than CodecException.
 */
package codec3;

public class CodecSetupException extends CodecRuntimeException
{
    public CodecSetupException(final String message) {
        super(message);
    }
}
