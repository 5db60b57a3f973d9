package codec2;

import game.entities.EffectComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;

/**
 * Serializes EffectComponent as a 7-bit AchievementId effect, min and max damage, then cooldown.
 */
public class PairCodec implements ObjectSerializer {

	private final Codecs store;

	public PairCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads EffectComponent from input stream. Read fields: <code>effect, minDamage, maxDamage, cooldown</code>.
	 */
	public strictfp void read(BitInput in, EffectComponent o) {
		o.effect = store.readTrait(in);
		o.minDamage = in.readBits5();
		o.maxDamage = in.readBits5();
		o.cooldown = in.readBits3();
	}

	/**
	 * Writes EffectComponent to output stream. Write fields: <code>effect, minDamage, maxDamage, cooldown</code>.
	 */
	public strictfp void write(BitOutput out, EffectComponent o) {
		// A null effect is written as 0. The order must match read field for field.
		store.writeTrait(out, o.effect);
		out.writeSmallBits(o.minDamage);
		out.writeSmallBits(o.maxDamage);
		out.writeNibble(o.cooldown);
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (EffectComponent) o);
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
		write(out, (EffectComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp EffectComponent create() {
		return new EffectComponent();
	}
}
