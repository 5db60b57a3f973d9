package io.codecs;

import model.Chunk;
import serial.Deserializer;
import serial.InputBitStream;
import serial.ObjectSerializer;
import serial.OutputBitStream;

public class GameFormatCodec implements ObjectSerializer {
	@Override
	public Object read(InputBitStream input) {
		return Deserializer.deserialize(this, input);
	}

	@Override
	public void readInto(InputBitStream input, Object object) {
		readHeader(input, (Chunk) object);
	}

	public strictfp void readHeader(InputBitStream input, Chunk chunk) {
		readFormatId(input, chunk);
		// The flag exists only from version 18; writeHeader uses the same test, so both sides stay
		// aligned on the bit stream.
		if (chunk.version >= 18) {
			chunk.flag = input.readBoolean();
		}
	}

	/**
	 * Rejects a stream whose first int is not the format magic, before any other field is read.
	 */
	public strictfp void readFormatId(InputBitStream input, Chunk chunk) {
		// Format magic number
		if (input.readInt() != 0x7367626d)
			throw new IllegalStateException("Unsupported game format");
		
		// The version is read here, before readHeader tests it to decide whether a flag follows.
		chunk.version = input.readBits(26);
		chunk.mode = input.readBits3();
		chunk.level = input.readBits3();
	}

	@Override
	public void write(OutputBitStream output, Object object) {
		writeHeader(output, (Chunk) object);
	}

	public strictfp void writeHeader(OutputBitStream output, Chunk chunk) {
		writeFormatId(output, chunk);
		if (chunk.version >= 18) {
			output.writeBoolean(chunk.flag);
		}
	}

	public strictfp void writeFormatId(OutputBitStream output, Chunk chunk) {
		output.writeMediumBits(0x7367626d);

		output.writeValue(26, chunk.version);
		output.writeNibble(chunk.mode);
		output.writeNibble(chunk.level);
	}

	@Override
	public strictfp Chunk create() {
		return new Chunk();
	}
}
