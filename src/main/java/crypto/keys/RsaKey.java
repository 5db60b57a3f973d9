package crypto.keys;

import java.math.BigInteger;

import codec3.CodecParameters;

/**
 * An RSA key: the modulus and the exponent used with it.
 */
public class RsaKey implements CodecParameters {
    private final BigInteger modulus;
    private final BigInteger exponent;

    public RsaKey(BigInteger modulus, BigInteger exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }
}
