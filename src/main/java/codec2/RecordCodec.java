package codec2;

import game.entities.ActorComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes ActorComponent. range is written first because it decides whether a timestamp
 * follows.
 */
public class RecordCodec implements ObjectSerializer {

	private final Codecs store;

	public RecordCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads ActorComponent from input stream. Read fields: <code>range, uuid, timestamp, spawnCount, rarity, location, hidden</code>.
	 */
	public strictfp void read(BitInput in, ActorComponent o) {
		// range takes 26 bits, so its values run from 0 to 67,108,863.
		o.range = in.readBits(26);
		o.uuid = in.readUuid();
		// A timestamp is present only when range is 18 or more. Otherwise the field keeps the
		// object's existing value.
		if(o.range >= 18) {
			o.timestamp = in.readLong();
		}
		o.spawnCount = in.readBits12();
		o.rarity = store.readRank(in);
		o.location = store.readSlot(in);
		o.hidden = in.readBoolean();
	}

	/**
	 * Writes ActorComponent to output stream. Write fields: <code>range, uuid, timestamp, spawnCount, rarity, location, hidden</code>.
	 */
	public strictfp void write(BitOutput out, ActorComponent o) {
		out.writeValue(26, o.range);
		out.writeUuid(o.uuid);
		// This uses the same condition as read, so both sides agree on whether timestamp bits
		// follow.
		if(o.range >= 18) {
			out.writeLong(o.timestamp);
		}
		out.writeFlagBits(o.spawnCount);
		store.writeRank(out, o.rarity);
		store.writeSlot(out, o.location);
		out.writeBoolean(o.hidden);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (ActorComponent) o);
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
		write(out, (ActorComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp ActorComponent create() {
		return new ActorComponent();
	}
}
