package crypto.rsa;

import crypto.keys.KeyWithRandom;
import crypto.keys.RsaCrtKey;
import crypto.keys.RsaKey;

import java.math.BigInteger;

import codec3.CodecParameters;
import codec3.CodecSetupException;

/**
 * this does your basic RSA algorithm.
 */
class RsaCore {
    private RsaKey key;
    private boolean forEncryption;

    public BigInteger convertInput(
        byte[] in,
        int inOff,
        int inLen) {
        // Both directions accept up to the modulus byte length: 256 bytes for a 2048-bit modulus,
        // where encryption's block size is 255 but one byte more is still let through.
        if (inLen > (getInputBlockSize() + 1)) {
            throw new CodecSetupException("input too large for RSA cipher.");
        } else if ((inLen == (getInputBlockSize() + 1)) && !this.forEncryption) {
            throw new CodecSetupException("input too large for RSA cipher.");
        }

        byte[] block;

        // Copies only for a sub-range; a whole array is used as is.
        if (inOff != 0 || inLen != in.length) {
            block = new byte[inLen];

            System.arraycopy(in, inOff, block, 0, inLen);
        } else {
            block = in;
        }

        // Signum 1 reads the bytes as unsigned big-endian; values not below the modulus are
        // rejected because they would not survive the modular step.
        BigInteger res = new BigInteger(1, block);
        if (res.compareTo(key.getModulus()) >= 0) {
            throw new CodecSetupException("input too large for RSA cipher.");
        }

        return res;
    }

    public byte[] convertOutput(
        BigInteger result) {
        // toByteArray is two's complement, so it may carry a leading zero sign byte or be shorter
        // than the block when high bytes are zero.
        byte[] output = result.toByteArray();

        if (forEncryption) {
            // Encryption output is always exactly the modulus byte length, e.g. 256 for 2048 bits,
            // including a zero result padded from one byte.
            if (output[0] == 0 && output.length > getOutputBlockSize()) { // have ended up with an extra zero byte, copy down.
                byte[] tmp = new byte[output.length - 1];

                System.arraycopy(output, 1, tmp, 0, tmp.length);

                return tmp;
            }

            if (output.length < getOutputBlockSize()) { // have ended up with less bytes than normal, lengthen
                byte[] tmp = new byte[getOutputBlockSize()];

                System.arraycopy(output, 0, tmp, tmp.length - output.length, output.length);

                return tmp;
            }
        } else {
            // Decryption only strips a leading zero byte and never pads; a zero result becomes an
            // empty array.
            if (output[0] == 0) {         // have ended up with an extra zero byte, copy down.
                byte[] tmp = new byte[output.length - 1];

                System.arraycopy(output, 1, tmp, 0, tmp.length);

                return tmp;
            }
        }

        return output;
    }

    /**
     * ceil(bits / 8): 2048 or 2047 bits both give 256; encryption input is one byte shorter so any
     * full block stays below the modulus.
     */
    public int getInputBlockSize() {
        int bitSize = key.getModulus().bitLength();

        if (this.forEncryption) {
            return (bitSize + 7) / 8 - 1;
        } else {
            return (bitSize + 7) / 8;
        }
    }

    public int getOutputBlockSize() {
        int bitSize = key.getModulus().bitLength();

        if (this.forEncryption) {
            return (bitSize + 7) / 8;
        } else {
            return (bitSize + 7) / 8 - 1;
        }
    }

    public void init(
        boolean forEncryption,
        CodecParameters param) {
        // Only the key is taken from KeyWithRandom; its random part is not used here. Any other
        // non-RsaKey param throws ClassCastException.
        if (param instanceof KeyWithRandom) {
            KeyWithRandom p = (KeyWithRandom) param;

            key = (RsaKey) p.getParameters();
        } else {
            key = (RsaKey) param;
        }

        this.forEncryption = forEncryption;
    }

    public BigInteger doRsa(BigInteger input) {
        // CRT keys compute with p, q, dP, dQ and qInv instead of the full exponent; the recombined
        // m lies in [0, p*q).
        if (key instanceof RsaCrtKey) {
            RsaCrtKey k = (RsaCrtKey) key;

            // use the Chinese Remainder Theorem with the key's prime factors
            BigInteger p = k.getP();
            BigInteger q = k.getQ();
            BigInteger dP = k.getDP();
            BigInteger dQ = k.getDQ();
            BigInteger qInv = k.getQInv();
            BigInteger mP, mQ, h, m;

            // mQ = (input mod q) ^ dQ mod q 
            mQ = (input.remainder(q)).modPow(dQ, q);

            // mP = (input mod p) ^ dP mod p
            mP = (input.remainder(p)).modPow(dP, p);

            // h = qInv * (mP - mQ) mod p
            h = mP.subtract(mQ);
            h = h.multiply(qInv);
            h = h.mod(p);               // mod (in Java) returns the positive residual

            // m = h * q + mQ
            m = h.multiply(q);
            m = m.add(mQ);

            return m;
        }

        return input.modPow(key.getExponent(), key.getModulus());
    }
}
