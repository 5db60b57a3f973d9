/*
 * Exposes RSA as a Codec. process turns the byte range into a number below the modulus, applies
 * the key, and returns the result as bytes. The block sizes follow the init mode: with a 2048-bit
 * modulus, encryption takes 255 bytes and gives 256.
 */
package crypto.rsa;

import codec3.Codec;
import codec3.CodecParameters;

import java.math.BigInteger;

/**
 * this does your basic RSA algorithm.
 */
public class RsaEngine implements Codec {
    private RsaCore core;

    @Override
    public byte[] process(
        byte[] in,
        int inOff,
        int inLen) {
        if (this.core == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }

        BigInteger res = core.doRsa(core.convertInput(in, inOff, inLen));

        return this.core.convertOutput(res);
    }

    @Override
    public int getBlockSize() {
        return core.getInputBlockSize();
    }

    @Override
    public int getOutputSize() {
        return core.getOutputBlockSize();
    }

    @Override
    public void init(
        boolean forEncryption,
        CodecParameters param) {
        // The core is created once and re-keyed by each init; init must come before any other
        // call.
        if (this.core == null) {
            this.core = new RsaCore();
        }

        this.core.init(forEncryption, param);
    }
}
