package codec2;

import game.entities.RangeComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes RangeComponent as min then max, both in the same small encoding. No width depends on
 * the version, so it needs no Codecs.
 */
public class CountCodec implements ObjectSerializer {

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (RangeComponent) o);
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
		write(out, (RangeComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp RangeComponent create() {
		return new RangeComponent();
	}

	public strictfp void read(BitInput in, RangeComponent o) {
		o.min = in.readBits5();
		o.max = in.readBits5();
	}

	public strictfp void write(BitOutput out, RangeComponent o) {
		out.writeSmallBits(o.min);
		out.writeSmallBits(o.max);
	}
}
