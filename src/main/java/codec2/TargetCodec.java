package codec2;

import game.Kind;
import game.entities.RecipeComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes RecipeComponent. The target type comes first because it decides how the output id is
 * encoded.
 */
public class TargetCodec implements ObjectSerializer {

	private final Codecs store;
	private final int version;

	public TargetCodec(Codecs store, int version) {
		this.store = store;
		this.version = version;
	}

	/**
	 * Reads RecipeComponent from input stream. Read fields: <code>input, output, repeating, count</code>.
	 */
	public strictfp void read(BitInput in, RecipeComponent o) {
		Kind input = o.input = store.readTargetType(in);
		o.output = store.readTarget(in, input);
		o.repeating = in.readBoolean();
		// count exists only for non-repeating recipes from format version 21 on. Otherwise the
		// field keeps whatever value the object already held.
		if(!o.repeating && version >= 21) {
			o.count = in.readBits8();
		}
	}

	/**
	 * Writes RecipeComponent to output stream. Write fields: <code>input, output, repeating, count</code>.
	 */
	public strictfp void write(BitOutput out, RecipeComponent o) {
		store.writeTargetType(out, o.input);
		store.writeTarget(out, o.input, o.output);
		out.writeBoolean(o.repeating);
		// This must use the same condition as read, or every following field is read from the
		// wrong bits.
		if(!o.repeating && version >= 21) {
			out.writeFieldBits(o.count);
		}
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (RecipeComponent) o);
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
		write(out, (RecipeComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp RecipeComponent create() {
		return new RecipeComponent();
	}
}
