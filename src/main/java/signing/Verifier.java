package signing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Checks that a signature was made by Signer for exactly this text.
 */
public class Verifier {
    private final Signer signer;

    public Verifier() throws GeneralSecurityException {
        this.signer = new Signer();
    }

    /**
     * For subclasses that check signatures of their own kind.
     */
    protected Verifier(Signer signer) {
        this.signer = signer;
    }

    public boolean verify(String text, String signature) {
        return MessageDigest.isEqual(signer.sign(text).getBytes(StandardCharsets.US_ASCII), signature.getBytes(StandardCharsets.US_ASCII));
    }
}
