package signing;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks files signed in the legacy format: the hex signature, raised to the public exponent
 * modulo the key's modulus, gives the MD5 digest of the text (reduced by the modulus).
 */
public class LegacySigner extends Verifier {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public LegacySigner(String modulusHex, String exponentHex) {
        super((Signer) null);
        this.modulus = new BigInteger(modulusHex, 16);
        this.exponent = new BigInteger(exponentHex, 16);
    }

    @Override
    public boolean verify(String text, String signature) {
        try {
            BigInteger digest = new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
            return new BigInteger(signature, 16).modPow(exponent, modulus).equals(digest.mod(modulus));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
