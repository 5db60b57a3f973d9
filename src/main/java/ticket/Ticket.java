/*
 * Mutable holder pairing a UUID with a long sequence number through public fields, with no
 * behavior of its own.
 */
package ticket;

import java.util.UUID;

public class Ticket {
    public UUID uuid;
    public long sequence;
}
