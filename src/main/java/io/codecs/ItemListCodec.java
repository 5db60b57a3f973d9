/*
 * Serializes the items list of a FrameUnit with width argument 4. read goes through Deserializer,
 * which calls back readInto.
 */
package io.codecs;

import frames.FrameUnit;
import serial.Deserializer;
import serial.BitInput;
import serial.ObjectSerializer;
import serial.BitOutput;

import java.util.Collections;

public class ItemListCodec implements ObjectSerializer
{
	@Override
		public Object read(BitInput input) {
			return Deserializer.deserialize(this, input);
		}
	
		@Override
		public void readInto(BitInput input, Object object) {
			readItems(input, (FrameUnit) object);
		}

	public strictfp void readItems(BitInput input, FrameUnit items) {
		// A null list from the input becomes an empty list, so items is never null after reading.
		if ((items.items = input.readNullableList(4)) == null) {
			items.items = Collections.emptyList();
		}
	}

	@Override
	public void write(BitOutput output, Object object) {
		writeItems(output, (FrameUnit) object);
	}

	@Override
	public strictfp FrameUnit create() {
		return new FrameUnit();
	}
	
	public strictfp void writeItems(BitOutput output, FrameUnit items) {
		// Width 4 must match readItems.
		output.writeList(4, items.items);
	}
}
