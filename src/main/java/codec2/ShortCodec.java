package codec2;

import game.entities.NameComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes NameComponent as its label alone. Read and write must pass the same width argument,
 * 10.
 */
public class ShortCodec implements ObjectSerializer {

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (NameComponent) o);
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
		write(out, (NameComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp NameComponent create() {
		return new NameComponent();
	}

	public strictfp void read(BitInput in, NameComponent o) {
		o.label = in.readString(10);
	}

	public strictfp void write(BitOutput out, NameComponent o) {
		out.writeString(10, o.label);
	}
}
