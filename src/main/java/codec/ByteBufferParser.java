/*
 * Declares one operation that reads from a ByteBuffer and yields an int.
 */
package codec;

import java.nio.ByteBuffer;

public interface ByteBufferParser {
    int parse(ByteBuffer buffer);
}
