/*
 * Computes MD5 digests of raw bytes or of a string encoded as UTF-8. Each call takes a fresh
 * MessageDigest, and an unknown algorithm name becomes an unchecked IllegalArgumentException.
 */
package digest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;

public class DigestUtil {

	public static MessageDigest getDigest(String algorithm) {
		try {
			return MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static MessageDigest getMd5() {
		return getDigest("MD5");
	}

	public static byte[] hashString(String s) {
		return hash(s.getBytes(StandardCharsets.UTF_8));
	}

	public static byte[] hash(byte[] s) {
		return getMd5().digest(s);
	}
}
