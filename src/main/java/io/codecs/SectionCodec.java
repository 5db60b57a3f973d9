package io.codecs;

import model.Items;
import model.Section;
import serial.Deserializer;
import serial.InputBitStream;
import serial.ObjectSerializer;
import serial.OutputBitStream;

public class SectionCodec implements ObjectSerializer {
	
	@Override
		public Object read(InputBitStream input) {
			return Deserializer.deserialize(this, input);
		}
	
		@Override
		public void readInto(InputBitStream input, Object object) {
			// Throws ClassCastException if the object is not a Section.
			readSection(input, (Section) object);
		}
	
	public strictfp void readSection(InputBitStream input, Section section) {
		// Fields are read as id, version, items; writeSection must keep this order and the same
		// width 3 for items.
		section.id = input.readInt();
		section.version = input.readInt();
		section.items = input.readArray(3, Items.class);
	}

	@Override
	public void write(OutputBitStream output, Object object) {
		writeSection(output, (Section) object);
	}
	
	public strictfp void writeSection(OutputBitStream output, Section section) {
		output.writeMediumBits(section.id);
		output.writeMediumBits(section.version);
		output.writeArray(3, section.items);
	}

	@Override
	public strictfp Section create() {
		return new Section();
	}
}
