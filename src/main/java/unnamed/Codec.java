package unnamed;

/**
 * Text codec of the transport and of the stored session keys: all hex (see HexCodec).
 */
public class Codec {

    public static byte[] encode(byte[] data) {
        return HexCodec.encode(data);
    }

    public static byte[] decode(String text) {
        return HexCodec.decode(text);
    }

    public static byte[] decodeHex(String text) {
        return HexCodec.decode(text);
    }

    public static byte[] toBytes(String text) {
        return HexCodec.decode(text);
    }
}
