package signing;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the text of a stored file: the signature is the hex HMAC-SHA256 of its UTF-8 bytes.
 */
public class Signer {
    private static final byte[] KEY = "valdarix-td/lanrimex/profile".getBytes(StandardCharsets.UTF_8);

    private final Mac mac;

    public Signer() throws GeneralSecurityException {
        mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
    }

    public synchronized String sign(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
