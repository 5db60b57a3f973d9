/*
 * Contract for a byte codec: init sets the direction and parameters, and process converts a byte
 * range.
 */
package codec3;

public interface Codec
{
    void init(final boolean forward, final CodecParameters settings);
    
    byte[] process(final byte[] data, final int offset, final int length) throws CodecFormatException;
    
    int getBlockSize();
    
    int getOutputSize();
}
