/*
 * Serializer registry used by the replay reader and writer. It registers the format, section and
 * item-list codecs, then passes itself and the version to Serializers.configure.
 */
package replay;

import game.Serializers;
import io.codecs.GameFormatCodec;
import io.codecs.ItemListCodec;
import io.codecs.SectionCodec;
import serial.DefaultSerializerRegistry;

/**
 * Serializer registry for all replay-related serializable classes.
 */
public strictfp class ProtocolHandler extends DefaultSerializerRegistry {
    public ProtocolHandler(int version) {
        register(new GameFormatCodec());
        register(new SectionCodec());
        register(new ItemListCodec());

        Serializers.configure(this, version);
    }
}
