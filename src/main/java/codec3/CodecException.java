/*
 * Checked exception for codec failures, built from a message; getCause simply defers to the
 * superclass.
 */
package codec3;

public class CodecException extends Exception
{
    private Throwable cause;
    
    public CodecException(final String message) {
        super(message);
    }
    
    @Override
    public Throwable getCause() {
        return super.getCause();
    }
}
