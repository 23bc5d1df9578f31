package unnamed;

import java.math.BigInteger;

class RsaCipherEngine {
    private PairedRecord params;
    private boolean forEncryption;

    public void init(final boolean forEncryption, final BooleanSource param) {
        // A ResultPair is unwrapped to its secondary value; any other param must itself be a
        // PairedRecord.
        if (param instanceof ResultPair) {
            params = (PairedRecord) ((ResultPair) param).getSecondary();
        } else {
            params = (PairedRecord) param;
        }
        this.forEncryption = forEncryption;
    }

    public int getInputBlockSize() {
        int bitSize = params.getFirst().bitLength();
        if (forEncryption) {
            // Encryption input is one byte shorter than the modulus. For example, a 1024-bit
            // modulus gives 128 bytes, so 127 in and 128 out.
            return (bitSize + 7) / 8 - 1;
        }
        return (bitSize + 7) / 8;
    }

    public int getOutputBlockSize() {
        int bitSize = params.getFirst().bitLength();
        if (forEncryption) {
            return (bitSize + 7) / 8;
        }
        return (bitSize + 7) / 8 - 1;
    }

    public BigInteger convertInput(byte[] in, int inOff, int inLen) {
        // One extra byte is allowed when encrypting, but the numeric check below still needs the
        // value to be under the modulus.
        if (inLen > getInputBlockSize() + 1) {
            throw new CryptoDataException("input too large for RSA cipher.");
        } else if (inLen == getInputBlockSize() + 1 && !forEncryption) {
            throw new CryptoDataException("input too large for RSA cipher.");
        } else {
            byte[] block;
            // Copies only for a sub-range; otherwise the caller's array is wrapped directly.
            if (inOff != 0 || inLen != in.length) {
                block = new byte[inLen];
                System.arraycopy(in, inOff, block, 0, inLen);
            } else {
                block = in;
            }
            final BigInteger res = new BigInteger(1, block);
            if (res.compareTo(params.getFirst()) >= 0) {
                throw new CryptoDataException("input too large for RSA cipher.");
            }
            return res;
        }
    }

    public byte[] convertOutput(BigInteger result) {
        byte[] output = result.toByteArray();
        if (forEncryption) {
            // Encrypted output always has a fixed length: a leading zero sign byte is dropped, and
            // short results are left-padded with zeros.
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
        if (params instanceof FieldSet) {
            FieldSet key = (FieldSet) params;
            BigInteger p = key.getSecond2();
            BigInteger q = key.getThird();
            BigInteger dP = key.getFourth();
            BigInteger dQ = key.getFifth();
            BigInteger qInv = key.getSixth();
            BigInteger vp = input.mod(p).modPow(dP, p);
            BigInteger vq = input.mod(q).modPow(dQ, q);
            BigInteger h = vp.subtract(vq).multiply(qInv).mod(p);
            return h.multiply(q).add(vq);
        }
        // Plain exponentiation with getSecond as the exponent and getFirst as the modulus.
        return input.modPow(params.getSecond(), params.getFirst());
    }
}
