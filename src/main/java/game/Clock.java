package game;

import net.ixvevel.PacketLayout;

/**
 * Packet layout of the messages players exchange, with the serializers of the given game version.
 */
public strictfp class Clock extends PacketLayout {
    public Clock(int version) {
        super(512, 32);
        Serializers.configure(this, version);
    }
}
