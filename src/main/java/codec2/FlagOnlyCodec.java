package codec2;

import game.entities.ToggleComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes ToggleComponent as its active flag alone. It needs no Codecs because no width depends
 * on the format version.
 */
public class FlagOnlyCodec implements ObjectSerializer {

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (ToggleComponent) o);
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
		write(out, (ToggleComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp ToggleComponent create() {
		return new ToggleComponent();
	}

	public strictfp void read(BitInput in, ToggleComponent o) {
		o.active = in.readBoolean();
	}

	public strictfp void write(BitOutput out, ToggleComponent o) {
		out.writeBoolean(o.active);
	}
}
