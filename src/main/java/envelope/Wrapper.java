/*
 * Wraps a Payload, either given directly or decoded from bytes. ClassCastException and
 * IllegalArgumentException thrown during decoding are rethrown as MalformedDataException. equals
 * and hashCode delegate to the wrapped payload, so wrappers of equal payloads are equal.
 */
package envelope;

import java.io.IOException;

import parsing.Decoder;
import data.Field;
import data.Payload;

public class Wrapper {

	private static Field[] emptyArray = new Field[0];

	private Payload delegate;

	public Wrapper(Payload delegate) {
		this.delegate = delegate;
	}

	public Wrapper(byte[] data) throws IOException {
		this(parse(data));
	}

	private static Payload parse(byte[] data) throws IOException {
		try {
			return Payload.from(Decoder.decode(data));
		} catch (ClassCastException e) {
			throw new MalformedDataException("malformed data: " + e.getMessage(), e);
		} catch (IllegalArgumentException e) {
			throw new MalformedDataException("malformed data: " + e.getMessage(), e);
		}
	}

	public Payload getDelegate() {
		return delegate;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof Wrapper)) {
			return false;
		}

		// A null delegate makes this call throw NullPointerException.
		return getDelegate().equals(((Wrapper) obj).getDelegate());
	}

	@Override
	public int hashCode() {
		return getDelegate().hashCode();
	}
}
