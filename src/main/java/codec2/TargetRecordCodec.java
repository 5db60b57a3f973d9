package codec2;

import game.Kind;
import game.entities.LinkComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes LinkComponent as count, then the target kind, then a target whose encoding that kind
 * selects.
 */
public class TargetRecordCodec implements ObjectSerializer {

	private final Codecs store;

	public TargetRecordCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads LinkComponent from input stream. Read fields: <code>count, source, target</code>.
	 */
	public strictfp void read(BitInput in, LinkComponent o) {
		o.count = in.readBits5();
		// source must be read before target, because readTarget chooses the id width from it. For
		// other kinds no target bits follow and target becomes null.
		Kind source = o.source = store.readTargetType(in);
		o.target = store.readTarget(in, source);
	}

	/**
	 * Writes LinkComponent to output stream. Write fields: <code>count, source, target</code>.
	 */
	public strictfp void write(BitOutput out, LinkComponent o) {
		out.writeSmallBits(o.count);
		store.writeTargetType(out, o.source);
		store.writeTarget(out, o.source, o.target);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (LinkComponent) o);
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
		write(out, (LinkComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp LinkComponent create() {
		return new LinkComponent();
	}
}
