package codec2;

import achievement.QuestEntry;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes QuestEntry as its QuestInfo id (5 bits, or 6 from version 18) followed by its value.
 */
public class PositionCodec implements ObjectSerializer {

	private final Codecs store;

	public PositionCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads QuestEntry from input stream. Read fields: <code>info, value</code>.
	 */
	public strictfp void read(BitInput in, QuestEntry o) {
		o.info = store.readElement(in);
		o.value = in.readInt();
	}

	/**
	 * Writes QuestEntry to output stream. Write fields: <code>info, value</code>.
	 */
	public strictfp void write(BitOutput out, QuestEntry o) {
		// info must not be null, because writeElement writes its code directly instead of going
		// through targetId.
		store.writeElement(out, o.info);
		out.writeMediumBits(o.value);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (QuestEntry) o);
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
		write(out, (QuestEntry) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp QuestEntry create() {
		return new QuestEntry();
	}
}
