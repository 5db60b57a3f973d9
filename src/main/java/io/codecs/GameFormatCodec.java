/*
 * Reads and writes a Chunk header: a magic int check, a 26-bit version, a local id and a player
 * count, plus one boolean flag from version 18 on. read goes through Deserializer, which calls
 * back readInto. readHeader and writeHeader both handle the format id first and the flag second,
 * so the two sides must keep this order.
 */
package io.codecs;

import frames.Chunk;
import serial.Deserializer;
import serial.BitInput;
import serial.ObjectSerializer;
import serial.BitOutput;

public class GameFormatCodec implements ObjectSerializer {
	@Override
	public Object read(BitInput input) {
		return Deserializer.deserialize(this, input);
	}

	@Override
	public void readInto(BitInput input, Object object) {
		readHeader(input, (Chunk) object);
	}

	public strictfp void readHeader(BitInput input, Chunk chunk) {
		readFormatId(input, chunk);
		// The version read just above picks the layout: version 17 stops after the ids, while 18
		// or higher reads one more boolean.
		if (chunk.version >= 18) {
			chunk.flag = input.readBoolean();
		}
	}

	/**
	 * Throws IllegalStateException before any chunk field is set if the leading int differs.
	 */
	public strictfp void readFormatId(BitInput input, Chunk chunk) {
		// Format magic number
		if (input.readInt() != 0x7367626d)
			throw new IllegalStateException("Unsupported game format");
		
		chunk.version = input.readBits(26);
		chunk.localId = input.readBits3();
		chunk.playerCount = input.readBits3();
	}

	@Override
	public void write(BitOutput output, Object object) {
		writeHeader(output, (Chunk) object);
	}

	public strictfp void writeHeader(BitOutput output, Chunk chunk) {
		writeFormatId(output, chunk);
		// Must use the same threshold as readHeader.
		if (chunk.version >= 18) {
			output.writeBoolean(chunk.flag);
		}
	}

	public strictfp void writeFormatId(BitOutput output, Chunk chunk) {
		output.writeMediumBits(0x7367626d);

		output.writeValue(26, chunk.version);
		output.writeNibble(chunk.localId);
		output.writeNibble(chunk.playerCount);
	}

	@Override
	public strictfp Chunk create() {
		return new Chunk();
	}
}
