/*
 * Per-message state built from a PacketLayout: the layout's codec, a new Sequencer, and a
 * 256-entry Slot array filled at construction so that no entry is null.
 */
package net.ixvevel;

import codec.ByteBufferParser;
import sequence.Sequencer;

public class MessageState {
   private final PacketLayout layout;
   private final int messageId;
   private final Slot[] slots;
   private ByteBufferParser codec;
   private Sequencer sequencer;

   public MessageState(PacketLayout layout, int messageId) {
      this.layout = layout;
      this.messageId = messageId;
      this.slots = new Slot[256];

      for (int i = 0; i < this.slots.length; i++) {
         this.slots[i] = new Slot();
      }

      this.codec = layout.getCodec();
      this.sequencer = new Sequencer();
   }

   private class Slot {
   }
}
