/*
 * Encodes an Update into one checksummed message and, when it is larger than a packet, splits it
 * into fragments sized by PacketLayout. buildPackets clears the writer and encodes the update,
 * then returns the message alone or passes it to the inner Fragmenter, which reads the outer
 * messageId, sequence, layout and checksum parser. The sequence advances after every call, so all
 * fragments of one message share its value. Calls must not overlap, because the writer and the
 * Fragmenter state are reused.
 */
package net.ixvevel;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.buffer.ByteBufferWriter;
import codec.ByteBufferParser;

public class MessageSender {
   private final PacketLayout layout;
   private final int messageId;
   private final ByteBufferWriter writer;
   private final Fragmenter fragmenter;
   /**
    * Wraps from 127 to -128 and cycles through 256 values.
    */
   private byte sequence;
   private ByteBufferParser checksum;

   public MessageSender(PacketLayout layout, int messageId) {
      this.fragmenter = new MessageSender.Fragmenter();
      this.layout = layout;
      this.messageId = messageId;
      this.writer = new ByteBufferWriter(layout, ByteBuffer.allocateDirect(layout.getMaxMessageSize()));
      this.checksum = layout.getCodec();
   }

   private ByteBuffer encodeMessage(Update update) {
      ByteBuffer buffer;
      try {
         buffer = this.writer.getBuffer();
         // The id fills the first four bytes only until the checksum overwrites them; the checksum
         // is computed over the whole message, id included, after the limit is set to the written
         // length.
         buffer.putInt(this.messageId);
         buffer.put(this.sequence);
         buffer.put((byte)this.layout.getEncodedSize(update));
         this.writer.writeNonNullObject(update);
         this.writer.flush();
         ((Buffer)buffer).limit(buffer.position());
         ((Buffer)buffer).rewind();
         buffer.putInt(0, this.checksum.parse(buffer));
         ((Buffer)buffer).rewind();
      } catch (BufferOverflowException e) {
         // Any overflow while writing, including inside the writer, is reported against the
         // layout's maximum message size.
         throw new PacketSizeException("Maximum message size of " + this.layout.getMaxMessageSize() + " bytes exceeded");
      }

      return buffer;
   }

   public List<ByteBuffer> buildPackets(Update update) {
      List<ByteBuffer> packets;
      try {
         this.writer.clear();
         ByteBuffer message = this.encodeMessage(update);
         // A message that fits in one packet, such as 100 bytes when packetSize is 100, goes out
         // unfragmented.
         if (message.limit() <= this.layout.getPacketSize()) {
            packets = Collections.singletonList(message);
            return packets;
         }

         packets = this.fragment(message);
      } finally {
         // Because this runs in finally, the sequence advances even when encoding throws.
         this.nextSequence();
      }

      return packets;
   }

   private void nextSequence() {
      this.sequence++;
   }

   private List<ByteBuffer> fragment(ByteBuffer message) {
      return this.fragmenter.split(message);
   }

   private final class Fragmenter {
      private List<ByteBuffer> fragments;
      private ByteBuffer source;
      private int sourceLimit;
      private int headerSize;
      private int payloadSize;
      private int fragmentCount;

      // The first fragment plus as many follow-up fragments as the remaining data needs.
      private int countFragments() {
         // With packetSize 100, headerSize is 92 and payloadSize is 93. A 300-byte message leaves
         // 208, 208/93 + 1 gives 3, and the remainder 22 adds a fourth fragment: 92+93+93+22
         // bytes.
         int remaining = this.sourceLimit - this.headerSize;
         int count = remaining / this.payloadSize + 1;
         if (remaining % this.payloadSize != 0) {
            count++;
         }

         return count;
      }

      private void reset(ByteBuffer message) {
         this.fragments = new ArrayList<>();
         this.source = message;
         this.sourceLimit = message.limit();
         ((Buffer)message).rewind();
         this.headerSize = MessageSender.this.layout.getHeaderSize();
         this.payloadSize = MessageSender.this.layout.getPayloadSize();
         this.fragmentCount = this.countFragments();
      }

      private void writeFragment(int index, ByteBuffer packet) {
         packet.putInt(MessageSender.this.messageId);
         packet.put(MessageSender.this.sequence);
         // Zero stands where a whole message carries the getEncodedSize byte.
         packet.put((byte)0);
         packet.put((byte)index);
         if (index == 0) {
            // Only the first fragment carries the total count, which makes its header 8 bytes
            // against 7 for the rest.
            packet.put((byte)this.fragmentCount);
            ((Buffer)this.source).limit(this.headerSize);
         } else {
            ((Buffer)this.source).limit(Math.min(this.source.position() + this.payloadSize, this.sourceLimit));
         }

         // Copies source from its position up to the limit set above and advances the position, so
         // the next fragment resumes there.
         packet.put(this.source);
         ((Buffer)packet).limit(packet.position());
         ((Buffer)packet).rewind();
         packet.putInt(0, MessageSender.this.checksum.parse(packet));
         ((Buffer)packet).rewind();
      }

      public List<ByteBuffer> split(ByteBuffer message) {
         this.reset(message);
         ByteBuffer packet = MessageSender.this.layout.allocateBuffer();
         this.writeFragment(0, packet);
         this.fragments.add(packet);

         for (int i = 1; i < this.fragmentCount; i++) {
            packet = MessageSender.this.layout.allocateBuffer();
            this.writeFragment(i, packet);
            this.fragments.add(packet);
         }

         return this.fragments;
      }
   }
}
