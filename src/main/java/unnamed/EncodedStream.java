package unnamed;

import java.math.BigInteger;
import java.util.Random;

/**
 * Big integer of the app; java.math.BigInteger does the arithmetic and the results keep this type.
 */
public class EncodedStream extends BigInteger {

    public EncodedStream(byte[] value) {
        super(value);
    }

    public EncodedStream(int signum, byte[] magnitude) {
        super(signum, magnitude);
    }

    public EncodedStream(String decimal) {
        super(decimal);
    }

    public EncodedStream(int bits, Random random) {
        super(bits, random);
    }

    private static EncodedStream of(BigInteger value) {
        return new EncodedStream(value.toByteArray());
    }

    public static EncodedStream valueOf(long value) {
        return of(BigInteger.valueOf(value));
    }

    public EncodedStream add(BigInteger val) {
        return of(super.add(val));
    }

    public EncodedStream subtract(BigInteger val) {
        return of(super.subtract(val));
    }

    public EncodedStream multiply(BigInteger val) {
        return of(super.multiply(val));
    }

    public EncodedStream divide(BigInteger val) {
        return of(super.divide(val));
    }

    public EncodedStream mod(BigInteger m) {
        return of(super.mod(m));
    }

    public EncodedStream modPow(BigInteger exponent, BigInteger m) {
        return of(super.modPow(exponent, m));
    }

    public EncodedStream modInverse(BigInteger m) {
        return of(super.modInverse(m));
    }
}
