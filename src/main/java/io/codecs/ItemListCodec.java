package io.codecs;

import model.Items;
import serial.Deserializer;
import serial.InputBitStream;
import serial.ObjectSerializer;
import serial.OutputBitStream;

import java.util.Collections;

public class ItemListCodec implements ObjectSerializer
{
	@Override
		public Object read(InputBitStream input) {
			return Deserializer.deserialize(this, input);
		}
	
		@Override
		public void readInto(InputBitStream input, Object object) {
			readItems(input, (Items) object);
		}

	public strictfp void readItems(InputBitStream input, Items items) {
		// A null list from the stream becomes an empty list, so items.items is never null after
		// reading.
		if ((items.items = input.readNullableList(4)) == null) {
			items.items = Collections.emptyList();
		}
	}

	@Override
	public void write(OutputBitStream output, Object object) {
		writeItems(output, (Items) object);
	}

	@Override
	public strictfp Items create() {
		return new Items();
	}
	
	public strictfp void writeItems(OutputBitStream output, Items items) {
		// The width 4 must match the one readItems uses.
		output.writeList(4, items.items);
	}
}
