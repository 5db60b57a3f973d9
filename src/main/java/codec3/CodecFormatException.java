/*
 * Checked codec exception for malformed data, the one Codec.process declares.
 */
package codec3;

public class CodecFormatException extends CodecException
{
    public CodecFormatException(final String message) {
        super(message);
    }
}
