package unnamed;

import java.math.BigInteger;

/**
 * Wraps RsaCipherEngine. When the key is a RsaPrivateCrtKeyParameters with a non-null getPublicExponent(), the input is blinded
 * with a random r before the engine runs and unblinded afterwards.
 */
public class BlindedRsaCipher implements BlockCipher {
    private static BigInteger ZERO = BigInteger.valueOf(0L);

    private RsaCipherEngine engine = new RsaCipherEngine();
    private RsaKeyParameters key;
    private DigestRandom random;

    public void init(boolean forEncryption, CipherParameters params) {
        engine.init(forEncryption, params);

        // A ParametersWithRandom carries both the random source and the key. A bare key gets a fresh
        // DigestRandom.
        if (params instanceof ParametersWithRandom) {
            ParametersWithRandom p = (ParametersWithRandom) params;

            key = (RsaKeyParameters) p.getParameters();
            random = p.getRandom();
        } else {
            key = (RsaKeyParameters) params;
            random = new DigestRandom();
        }
    }

    public int getInputBlockSize() {
        return engine.getInputBlockSize();
    }

    public int getOutputBlockSize() {
        return engine.getOutputBlockSize();
    }

    public byte[] processBlock(byte[] data, int offset, int length) {
        if (key == null)
            throw new IllegalStateException("RSA engine not initialised");

        if (key instanceof RsaPrivateCrtKeyParameters) {
            RsaPrivateCrtKeyParameters params = (RsaPrivateCrtKeyParameters) key;
            if (params.getPublicExponent() != null) {
                BigInteger input = engine.convertInput(data, offset, length);
                BigInteger modulus = params.getModulus();
                BigInteger r = chooseBlinding(modulus);
                // input * r^getPublicExponent() mod modulus. Multiplying the engine result by r's inverse mod
                // modulus removes r again.
                BigInteger blindedInput = r.modPow(params.getPublicExponent(), modulus).multiply(input).mod(modulus);
                BigInteger result = engine.processBlock(blindedInput);
                BigInteger unblindedResult = result.multiply(r.modInverse(modulus)).mod(modulus);

                return engine.convertOutput(unblindedResult);
            } else {
                return engine.convertOutput(engine.processBlock(engine.convertInput(data, offset, length)));
            }
        } else {
            return engine.convertOutput(engine.processBlock(engine.convertInput(data, offset, length)));
        }
    }

    /**
     * Picks the bit length of r between half and nearly all of the modulus size. For a 1024-bit
     * value: s = 1023, lBound = 511, step 512/255 = 2, so i runs 511..1021. A zero r is drawn
     * again.
     */
    private BigInteger chooseBlinding(BigInteger modulus) {
        int s = modulus.bitLength() - 1;
        int lBound = s / 2;

        // Masking keeps u within 0..255.
        int u = random.nextInt() & 0xff;
        int i = u * ((s - lBound) / 255) + lBound;
        BigInteger r = new BigInteger(i, random);
        for (; r.equals(ZERO);) {
            r = new BigInteger(i, random);
        }
        return r;
    }
}
