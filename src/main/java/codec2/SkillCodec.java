package codec2;

import serial.BitInput;
import serial.BitOutput;
import serial.ObjectSerializer;
import wizard.ClassDescriptor;
import wizard.DeckMaster;
import wizard.WizardClass;

/**
 * Serializes a WizardClass (a skill of ItemComponent.attachments) as its descriptor, then its
 * level, and for a DeckMaster its picked tower. The descriptor decides which class is created, so
 * reading does not go through create().
 */
public class SkillCodec implements ObjectSerializer<WizardClass> {

	private final Codecs store;

	public SkillCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads the level of an existing skill from the input stream.
	 */
	@Override
	public void readInto(BitInput in, WizardClass o) {
		o.setLevel(in.readBits8());
		if (o instanceof DeckMaster) {
			((DeckMaster) o).setDeckMaster(store.readTower(in));
		}
	}

	/**
	 * Reads a new skill from the input stream. Read fields: <code>descriptor, level, tower (DeckMaster)</code>.
	 */
	@Override
	public strictfp WizardClass read(BitInput in) {
		WizardClass o = store.readColor(in).create();
		readInto(in, o);
		return o;
	}

	/**
	 * Writes the skill to the output stream. Write fields: <code>descriptor, level, tower (DeckMaster)</code>.
	 */
	@Override
	public strictfp void write(BitOutput out, WizardClass o) {
		store.writeColor(out, o.getDescriptor());
		out.writeFieldBits(o.getLevel());
		if (o instanceof DeckMaster) {
			store.writeTower(out, ((DeckMaster) o).getDeckMaster());
		}
	}

	/**
	 * A skill is created by its descriptor while it is read; there is no empty one.
	 */
	@Override
	public WizardClass create() {
		throw new UnsupportedOperationException("A skill is created by its descriptor");
	}
}
