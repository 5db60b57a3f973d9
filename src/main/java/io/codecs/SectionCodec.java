package io.codecs;

import frames.FrameUnit;
import frames.Frame;
import serial.Deserializer;
import serial.BitInput;
import serial.ObjectSerializer;
import serial.BitOutput;

public class SectionCodec implements ObjectSerializer {
	
	@Override
		public Object read(BitInput input) {
			return Deserializer.deserialize(this, input);
		}
	
		@Override
		public void readInto(BitInput input, Object object) {
			// Throws ClassCastException if the object is not a Frame.
			readSection(input, (Frame) object);
		}
	
	public strictfp void readSection(BitInput input, Frame section) {
		// Fields are read as current, total, units; writeSection must keep this order and the same
		// width 3 for units.
		section.current = input.readInt();
		section.total = input.readInt();
		section.units = input.readArray(3, FrameUnit.class);
	}

	@Override
	public void write(BitOutput output, Object object) {
		writeSection(output, (Frame) object);
	}
	
	public strictfp void writeSection(BitOutput output, Frame section) {
		output.writeMediumBits(section.current);
		output.writeMediumBits(section.total);
		output.writeArray(3, section.units);
	}

	@Override
	public strictfp Frame create() {
		return new Frame();
	}
}
