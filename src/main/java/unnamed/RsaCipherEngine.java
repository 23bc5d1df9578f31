/*
 * Performs raw RSA with no padding. Call init first to choose the key and the direction.
 * convertInput then turns bytes into a BigInteger below the modulus, processBlock exponentiates it
 * (using CRT for private CRT keys), and convertOutput turns the result back into bytes. Block
 * sizes come from the modulus byte length.
 */
package unnamed;

import java.math.BigInteger;

class RsaCipherEngine {
    private RsaKeyParameters params;
    private boolean forEncryption;

    public void init(final boolean forEncryption, final CipherParameters param) {
        // A ParametersWithRandom is unwrapped to its secondary value; any other param must itself be a
        // RsaKeyParameters.
        if (param instanceof ParametersWithRandom) {
            params = (RsaKeyParameters) ((ParametersWithRandom) param).getParameters();
        } else {
            params = (RsaKeyParameters) param;
        }
        this.forEncryption = forEncryption;
    }

    public int getInputBlockSize() {
        // For a 1024-bit modulus, (1024+7)/8 = 128. Encryption takes 127-byte input blocks and
        // decryption takes 128-byte blocks. The output sizes are the reverse.
        int bitSize = params.getModulus().bitLength();
        if (forEncryption) {
            return (bitSize + 7) / 8 - 1;
        }
        return (bitSize + 7) / 8;
    }

    public int getOutputBlockSize() {
        int bitSize = params.getModulus().bitLength();
        if (forEncryption) {
            return (bitSize + 7) / 8;
        }
        return (bitSize + 7) / 8 - 1;
    }

    public BigInteger convertInput(byte[] in, int inOff, int inLen) {
        // Encryption accepts up to inputBlockSize+1 bytes, which is the full modulus length, for
        // example 128 for a 1024-bit key. The second branch caps decryption at 128 as well.
        // Anything larger that still fits is caught by the modulus check.
        if (inLen > getInputBlockSize() + 1) {
            throw new CryptoDataException("input too large for RSA cipher.");
        } else if (inLen == getInputBlockSize() + 1 && !forEncryption) {
            throw new CryptoDataException("input too large for RSA cipher.");
        } else {
            byte[] block;
            // The input is copied only for a sub-range. A whole array is used directly.
            if (inOff != 0 || inLen != in.length) {
                block = new byte[inLen];
                System.arraycopy(in, inOff, block, 0, inLen);
            } else {
                block = in;
            }
            // Signum 1 reads the bytes as an unsigned big-endian number, so a leading 0x80 does
            // not make the value negative.
            final BigInteger res = new BigInteger(1, block);
            if (res.compareTo(params.getModulus()) >= 0) {
                throw new CryptoDataException("input too large for RSA cipher.");
            }
            return res;
        }
    }

    public byte[] convertOutput(BigInteger result) {
        byte[] output = result.toByteArray();
        if (forEncryption) {
            // toByteArray adds a zero sign byte when the top bit is set. A 1024-bit result can
            // come back as 129 bytes, so that byte is stripped.
            if (output[0] == 0 && output.length > getOutputBlockSize()) {
                byte[] tmp = new byte[output.length - 1];
                System.arraycopy(output, 1, tmp, 0, tmp.length);
                output = tmp;
            } else if (output.length < getOutputBlockSize()) {
                byte[] tmp = new byte[getOutputBlockSize()];
                System.arraycopy(output, 0, tmp, tmp.length - output.length, output.length);
                output = tmp;
            }
        } else if (output[0] == 0) {
            byte[] tmp = new byte[output.length - 1];
            System.arraycopy(output, 1, tmp, 0, tmp.length);
            output = tmp;
        }
        return output;
    }

    public BigInteger processBlock(BigInteger input) {
        if (params instanceof RsaPrivateCrtKeyParameters) {
            RsaPrivateCrtKeyParameters key = (RsaPrivateCrtKeyParameters) params;
            BigInteger p = key.getP();
            BigInteger q = key.getQ();
            BigInteger dP = key.getDP();
            BigInteger dQ = key.getDQ();
            BigInteger qInv = key.getQInv();
            // CRT path: reduce the input modulo p and q, exponentiate each by dP and dQ, then
            // recombine with h = (vp - vq)·qInv mod p and result = h·q + vq. Java's mod returns a
            // non-negative value, so a negative difference still gives the right h.
            BigInteger vp = input.mod(p).modPow(dP, p);
            BigInteger vq = input.mod(q).modPow(dQ, q);
            BigInteger h = vp.subtract(vq).multiply(qInv).mod(p);
            return h.multiply(q).add(vq);
        }
        // Plain exponentiation with getExponent as the exponent and getModulus as the modulus.
        return input.modPow(params.getExponent(), params.getModulus());
    }
}
