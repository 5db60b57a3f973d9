package codec2;

import game.entities.ItemSlotComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes ItemSlotComponent as a span id, whose width depends on the format version, then the
 * slot index and stack size.
 */
public class StatsCodec implements ObjectSerializer {

	private final Codecs store;

	public StatsCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads ItemSlotComponent from input stream. Read fields: <code>container, slotIndex, stackSize</code>.
	 */
	public strictfp void read(BitInput in, ItemSlotComponent o) {
		o.container = store.readSpan(in);
		o.slotIndex = in.readBits5();
		o.stackSize = in.readBits5();
	}

	/**
	 * Writes ItemSlotComponent to output stream. Write fields: <code>container, slotIndex, stackSize</code>.
	 */
	public strictfp void write(BitOutput out, ItemSlotComponent o) {
		store.writeSpan(out, o.container);
		out.writeSmallBits(o.slotIndex);
		out.writeSmallBits(o.stackSize);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (ItemSlotComponent) o);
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
		write(out, (ItemSlotComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp ItemSlotComponent create() {
		return new ItemSlotComponent();
	}
}
