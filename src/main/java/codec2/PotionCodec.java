package codec2;

import game.entities.TraitComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes TraitComponent as a CardDustType id (5 bits, or 6 from version 25), then level,
 * maxLevel and the active flag.
 */
public class PotionCodec implements ObjectSerializer {

	private final Codecs store;

	public PotionCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads TraitComponent from input stream. Read fields: <code>trait, level, maxLevel, active</code>.
	 */
	public strictfp void read(BitInput in, TraitComponent o) {
		o.trait = store.readPotion(in);
		o.level = in.readBits5();
		o.maxLevel = in.readBits5();
		o.active = in.readBoolean();
	}

	/**
	 * Writes TraitComponent to output stream. Write fields: <code>trait, level, maxLevel, active</code>.
	 */
	public strictfp void write(BitOutput out, TraitComponent o) {
		// A null trait is written as 0. The fields follow read's order exactly, since nothing in
		// the stream marks field boundaries.
		store.writePotion(out, o.trait);
		out.writeSmallBits(o.level);
		out.writeSmallBits(o.maxLevel);
		out.writeBoolean(o.active);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (TraitComponent) o);
	}

	/**
	 * Reads a new object from the input stream.
	 */
	@Override
	public Object read(BitInput in) {
		return Deserializer.deserialize(this, in);
	}

	/**
	 * Writes object into output stream.
	 */
	@Override
	public void write(BitOutput out, Object o) {
		write(out, (TraitComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp TraitComponent create() {
		return new TraitComponent();
	}
}
