package net.ixvevel;

import java.nio.ByteBuffer;

import codec.ByteBufferParser;
import codec.DefaultByteBufferParser;
import serial.DefaultSerializerRegistry;

public class PacketLayout extends DefaultSerializerRegistry {
   private ByteBufferParser codec;
   private final int packetSize;
   private final int maxPacketsPerMessage;

   public PacketLayout(int packetSize, int maxPacketsPerMessage) {
      this.codec = new DefaultByteBufferParser();
      // Fragment index and count each travel as one byte, so the packet count per message is
      // bounded here.
      if (maxPacketsPerMessage <= 0 || maxPacketsPerMessage > 256) {
         throw new IllegalArgumentException("This protocol cannot handle more than 256 packets per message.");
      } else {
         this.packetSize = packetSize;
         this.maxPacketsPerMessage = maxPacketsPerMessage;
      }
   }

   public ByteBuffer allocateBuffer() {
      // Direct buffer of exactly one packet, as used for each fragment.
      return ByteBuffer.allocateDirect(this.getPacketSize());
   }

   // Bytes of message data that fit in a follow-up fragment after its 7-byte header.
   public int getPayloadSize() {
      return this.packetSize - 7;
   }

   // Bytes of message data that fit in the first fragment, whose header is one byte longer.
   public int getHeaderSize() {
      return this.packetSize - 8;
   }

   /**
    * For example, 512-byte packets and 4 packets per message allow 2048 bytes.
    */
   public int getMaxMessageSize() {
      return this.packetSize * this.maxPacketsPerMessage;
   }

   public int getPacketSize() {
      return this.packetSize;
   }

   public ByteBufferParser getCodec() {
      return this.codec;
   }

   /**
    * Returns the registered type id of the update, which the sender writes as one header byte.
    */
   public int getEncodedSize(Update update) {
      return this.getBitTypes().getIdOfObject(update);
   }
}
