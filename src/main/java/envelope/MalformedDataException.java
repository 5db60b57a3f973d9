/*
 * IOException for undecodable input that stores its cause in its own field and returns it from
 * getCause.
 */
package envelope;

import java.io.IOException;

public class MalformedDataException extends IOException {

	private Throwable cause;

	public MalformedDataException(String message, Throwable cause) {
		super(message);
		this.cause = cause;
	}

	@Override
	public Throwable getCause() {
		return cause;
	}
}
