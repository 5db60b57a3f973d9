package codec2;

import achievement.QuestEntry;
import game.entities.ItemComponent;
import serial.BitInput;
import serial.BitOutput;
import serial.Deserializer;
import serial.ObjectSerializer;
import wizard.WizardClass;

/**
 * Serializes ItemComponent. Every enum set and list width comes from Codecs, so the layout follows
 * the format version.
 */
public class SaveCodec implements ObjectSerializer {

	private final Codecs store;

	public SaveCodec(Codecs store) {
		this.store = store;
	}

	/**
	 * Reads ItemComponent from input stream. Read fields: <code>value, name, weight, type, categories, ownerTypes, flags, tags, attachments, rarities, effects</code>.
	 */
	public strictfp void read(BitInput in, ItemComponent o) {
		o.value = in.readLong();
		o.name = in.readNullableString(6);
		o.weight = in.readLong();
		o.type = store.readKind(in);
		o.categories = store.readKindSet(in);
		o.ownerTypes = store.readTowerSet(in);
		o.flags = store.readTraitSet(in);
		o.tags = store.readPotionSet(in);
		// The width passed for attachments is colorWidth() + 1: 6 from version 12, and 5 before
		// that.
		o.attachments = in.readNullableObjectList(store.colorWidth() + 1, WizardClass.class);
		o.rarities = store.readFlagSet(in);
		// The width passed for effects is elementWidth() + 1: 7 from version 18, and 6 before
		// that.
		o.effects = in.readNullableObjectList(this.versionPlusOne(), QuestEntry.class);
	}

	/**
	 * Writes ItemComponent to output stream. Write fields: <code>value, name, weight, type, categories, ownerTypes, flags, tags, attachments, rarities, effects</code>.
	 */
	public strictfp void write(BitOutput out, ItemComponent o) {
		// This mirrors read field for field. A field added here must be added at the same position
		// in read.
		out.writeLong(o.value);
		out.writeNullableString(6, o.name);
		out.writeLong(o.weight);
		store.writeKind(out, o.type);
		store.writeKindSet(out, o.categories);
		store.writeTowerSet(out, o.ownerTypes);
		store.writeTraitSet(out, o.flags);
		store.writePotionSet(out, o.tags);
		out.writeNullableList(store.colorWidth() + 1, o.attachments);
		store.writeFlagSet(out, o.rarities);
		out.writeNullableList(versionPlusOne(), o.effects);
	}

	/**
	 * Returns elementWidth() + 1, for example 7 at version 18 or later.
	 */
	private strictfp int versionPlusOne() {
		return store.elementWidth() + 1;
	}

	/**
	 * Reads the fields of an existing object from the input stream.
	 */
	@Override
	public void readInto(BitInput in, Object o) {
		read(in, (ItemComponent) o);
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
		write(out, (ItemComponent) o);
	}

	/**
	 * Creates object of this type.
	 */
	@Override
	public strictfp ItemComponent create() {
		return new ItemComponent();
	}
}
