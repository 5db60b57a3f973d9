package codec2;

import game.Kind;
import game.entities.ConnectionComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes ConnectionComponent as the stash kind, the card whose encoding that kind selects, the
 * linked flag and the priority.
 */
public class ConnectionCodec implements ObjectSerializer {

	private final Codecs store;

	public ConnectionCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads ConnectionComponent from input stream. Read fields: <code>from, to, linked, priority</code>.
	 */
	public strictfp void read(BitInput in, ConnectionComponent o) {
		Kind from = o.from = store.readTargetType(in);
		o.to = store.readTarget(in, from);
		o.linked = in.readBoolean();
		o.priority = in.readBits8();
	}

	/**
	 * Writes ConnectionComponent to output stream. Write fields: <code>from, to, linked, priority</code>.
	 */
	public strictfp void write(BitOutput out, ConnectionComponent o) {
		store.writeTargetType(out, o.from);
		store.writeTarget(out, o.from, o.to);
		out.writeBoolean(o.linked);
		out.writeFieldBits(o.priority);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (ConnectionComponent) o);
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
		write(out, (ConnectionComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp ConnectionComponent create() {
		return new ConnectionComponent();
	}
}
