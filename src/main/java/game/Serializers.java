/*
 * Builds one Codecs for the given format version and registers seventeen codecs with the registry
 * in a fixed sequence. Twelve of them are built on the shared Codecs, five take no arguments, and
 * TargetCodec also receives the version on its own.
 */
package game;

import codec2.Codecs;
import codec2.ConnectionCodec;
import codec2.CountCodec;
import codec2.ElementCodec;
import codec2.EmptyCodec;
import codec2.FlagCodec;
import codec2.FlagOnlyCodec;
import codec2.PairCodec;
import codec2.PositionCodec;
import codec2.PotionCodec;
import codec2.RecordCodec;
import codec2.SaveCodec;
import codec2.ShortCodec;
import codec2.SkillCodec;
import codec2.SlotCodec;
import codec2.StatsCodec;
import codec2.TargetCodec;
import codec2.TargetRecordCodec;
import serial.SerializerRegistry;

/**
 * Registers the codecs of the game's components for one format version. The order fixes the type
 * ids written into the frames, so it must not change.
 */
public strictfp class Serializers {
    public static void configure(SerializerRegistry registry, int version) {
        // A single Codecs instance is passed to every codec below that takes one, so all of them
        // are built on the one version passed in.
        Codecs codecs = new Codecs(version);
        registry.register(new RecordCodec(codecs));
        registry.register(new SaveCodec(codecs));
        registry.register(new SlotCodec(codecs));
        registry.register(new CountCodec());
        registry.register(new EmptyCodec());
        registry.register(new PairCodec(codecs));
        registry.register(new PotionCodec(codecs));
        registry.register(new FlagOnlyCodec());
        registry.register(new StatsCodec(codecs));
        registry.register(new ConnectionCodec(codecs));
        registry.register(new ShortCodec());
        registry.register(new ElementCodec(codecs));
        // The only codec that gets the version directly as well as through codecs.
        registry.register(new TargetCodec(codecs, version));
        registry.register(new TargetRecordCodec(codecs));
        registry.register(new FlagCodec());
        registry.register(new PositionCodec(codecs));
        registry.register(new SkillCodec(codecs));
    }
}
