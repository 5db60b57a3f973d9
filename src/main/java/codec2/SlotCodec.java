package codec2;

import game.entities.OwnerComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes OwnerComponent as the owner's Monster id (6 bits, or 7 from version 31), then
 * minValue and maxValue.
 */
public class SlotCodec implements ObjectSerializer {

	private final Codecs store;

	public SlotCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads OwnerComponent from input stream. Read fields: <code>owner, minValue, maxValue</code>.
	 */
	public strictfp void read(BitInput in, OwnerComponent o) {
		o.owner = store.readTower(in);
		o.minValue = in.readBits5();
		o.maxValue = in.readBits5();
	}

	/**
	 * Writes OwnerComponent to output stream. Write fields: <code>owner, minValue, maxValue</code>.
	 */
	public strictfp void write(BitOutput out, OwnerComponent o) {
		// A null owner is written as id 0. The order must match read, since nothing in the stream
		// marks field boundaries.
		store.writeTower(out, o.owner);
		out.writeSmallBits(o.minValue);
		out.writeSmallBits(o.maxValue);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (OwnerComponent) o);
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
		write(out, (OwnerComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp OwnerComponent create() {
		return new OwnerComponent();
	}
}
