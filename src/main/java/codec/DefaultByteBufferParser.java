package codec;

import java.nio.ByteBuffer;
import java.util.zip.CRC32;

/**
 * CRC-32 of the bytes from the buffer's position to its limit; the position is left unchanged.
 */
public class DefaultByteBufferParser implements ByteBufferParser {
    private final CRC32 crc = new CRC32();

    @Override
    public int parse(ByteBuffer buffer) {
        crc.reset();
        crc.update(buffer.duplicate());
        return (int) crc.getValue();
    }
}
