/*
 * An abstract step that maps one byte array to another.
 */
package unnamed;

public abstract class ByteTransform {
    public abstract byte[] transform(byte[] data);
}
