package codec2;

import game.entities.TraitListComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes TraitListComponent as a single CardDustType id: 5 bits before version 25 and 6 from
 * then on. A null trait is written as 0.
 */
public class ElementCodec implements ObjectSerializer {

	private final Codecs store;

	public ElementCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads TraitListComponent from input stream. Read fields: <code>trait</code>.
	 */
	public strictfp void read(BitInput in, TraitListComponent o) {
		o.trait = store.readPotion(in);
	}

	/**
	 * Writes TraitListComponent to output stream. Write fields: <code>trait</code>.
	 */
	public strictfp void write(BitOutput out, TraitListComponent o) {
		store.writePotion(out, o.trait);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (TraitListComponent) o);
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
		write(out, (TraitListComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp TraitListComponent create() {
		return new TraitListComponent();
	}
}
