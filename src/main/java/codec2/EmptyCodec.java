package codec2;

import game.entities.EmptyComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * To be used with {@link Deserializer#deserialize(ObjectSerializer, BitInput)}
 */
public class EmptyCodec implements ObjectSerializer {

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (EmptyComponent) o);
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
		write(out, (EmptyComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp EmptyComponent create() {
		return new EmptyComponent();
	}

	/**
	 * Nothing is read here, because create() alone produces the whole object.
	 */
	public strictfp void read(BitInput in, EmptyComponent eEmptyComponent) {
	}

	public strictfp void write(BitOutput out, EmptyComponent eEmptyComponent) {
	}
}
