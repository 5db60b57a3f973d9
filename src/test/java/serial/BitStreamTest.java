/*
 * Round-trips a buffer through ByteBufferWriter and ByteBufferReader. Fixed-width bit fields,
 * whole values, a UUID, strings and lists of a registered object type are written, flushed and
 * read back in the same order. The buffer must end with nothing left over. PairSerializer is
 * registered so the list elements can be written and rebuilt by type.
 */
package serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.Test;

import app.buffer.ByteBufferReader;
import app.buffer.ByteBufferWriter;

public class BitStreamTest {
    static class Pair {
        int a;
        boolean b;
    }

    static class PairSerializer implements ObjectSerializer<Pair> {
        public void readInto(BitInput in, Pair p) {
            // The 12-bit read must match writeFlagBits below, or every later field is misread.
            p.a = in.readBits12();
            p.b = in.readBoolean();
        }

        public Pair read(BitInput in) {
            Pair p = create();
            readInto(in, p);
            return p;
        }

        public void write(BitOutput out, Pair p) {
            out.writeFlagBits(p.a);
            out.writeBoolean(p.b);
        }

        public Pair create() {
            return new Pair();
        }
    }

    private static Pair pair(int a, boolean b) {
        Pair p = new Pair();
        p.a = a;
        p.b = b;
        return p;
    }

    @Test
    public void writtenStreamReadsBack() {
        DefaultSerializerRegistry registry = new DefaultSerializerRegistry();
        registry.register(new PairSerializer());
        ByteBuffer buffer = ByteBuffer.allocate(128);
        ByteBufferWriter writer = new ByteBufferWriter(registry, buffer);
        UUID uuid = new UUID(0x0123456789ABCDEFL, 0xFEDCBA9876543210L);
        // Writer and reader names differ but pair by width: TinyBits with readBits2, Nibble with
        // readBits3, SmallBits with readBits5, FieldBits with readBits8 and FlagBits with
        // readBits12. Reading in another order or width shifts everything after it.
        writer.writeTinyBits(3);
        writer.writeNibble(5);
        writer.writeSmallBits(17);
        writer.writeFieldBits(200);
        writer.writeFlagBits(4000);
        // 0xFF goes out as one byte and reads back as the signed byte -1.
        writer.writeByteBits(0xFF);
        // writeMediumBits pairs with readInt and keeps the sign of a negative value.
        writer.writeMediumBits(-123456789);
        writer.writeBoolean(true);
        writer.writeLong(0x123456789ABCDEF0L);
        writer.writeUuid(uuid);
        // The same first argument, 6, has to be passed to readString; the é puts a non-ASCII
        // character through the string path.
        writer.writeString(6, "h\u00e9llo");
        writer.writeNullableString(6, null);
        // This list is read back with readNullableList, and its null middle element comes back as
        // null.
        writer.writeList(4, Arrays.asList(pair(7, true), null, pair(4095, false)));
        // This list is read with readNullableObjectList, given the element class.
        writer.writeNullableList(4, Arrays.asList(pair(1, false), null));
        writer.writeObject(null);
        // flush comes before flip so that all of the writer's output is in the buffer when the
        // limit is set.
        writer.flush();
        buffer.flip();

        ByteBufferReader reader = new ByteBufferReader(registry, buffer);
        assertEquals(3, reader.readBits2());
        assertEquals(5, reader.readBits3());
        assertEquals(17, reader.readBits5());
        assertEquals(200, reader.readBits8());
        assertEquals(4000, reader.readBits12());
        assertEquals(-1, reader.readByte());
        assertEquals(-123456789, reader.readInt());
        assertEquals(true, reader.readBoolean());
        assertEquals(0x123456789ABCDEF0L, reader.readLong());
        assertEquals(uuid, reader.readUuid());
        assertEquals("h\u00e9llo", reader.readString(6));
        assertNull(reader.readNullableString(6));
        List<Pair> list = reader.readNullableList(4);
        assertEquals(3, list.size());
        assertEquals(7, list.get(0).a);
        assertEquals(true, list.get(0).b);
        assertNull(list.get(1));
        // 4095 is the largest 12-bit value, so the field's full width survives.
        assertEquals(4095, list.get(2).a);
        List<Pair> nullable = reader.readNullableObjectList(4, Pair.class);
        assertEquals(2, nullable.size());
        assertEquals(1, nullable.get(0).a);
        assertNull(nullable.get(1));
        assertNull(reader.readNullableObject(Pair.class));
        // Nothing remaining shows that the reads used up exactly what was written.
        assertFalse(buffer.hasRemaining());
    }
}
