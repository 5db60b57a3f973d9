package codec2;

import game.entities.FlagComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * To be used with {@link Deserializer#deserialize(ObjectSerializer, BitInput)}
 */
public class FlagCodec implements ObjectSerializer {

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (FlagComponent) o);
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
		write(out, (FlagComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp FlagComponent create() {
		return new FlagComponent();
	}

	public strictfp void read(BitInput in, FlagComponent o) {
		o.enabled = in.readBoolean();
	}

	public strictfp void write(BitOutput out, FlagComponent o) {
		out.writeBoolean(o.enabled);
	}
}
