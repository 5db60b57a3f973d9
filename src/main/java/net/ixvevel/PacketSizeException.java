/*
 * Unchecked error that MessageSender throws when encoding exceeds the maximum message size.
 */
package net.ixvevel;

public class PacketSizeException extends RuntimeException {
   public PacketSizeException(String message) {
      super(message);
   }
}
