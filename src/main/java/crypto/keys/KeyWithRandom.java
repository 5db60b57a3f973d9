package crypto.keys;

import codec3.CodecParameters;

/**
 * Wraps the key parameters a codec is initialised with; the RSA core unwraps the key.
 */
public class KeyWithRandom implements CodecParameters {
    private final CodecParameters parameters;

    public KeyWithRandom(CodecParameters parameters) {
        this.parameters = parameters;
    }

    public CodecParameters getParameters() {
        return parameters;
    }
}
