/*
 * Message base holding a user id and an encryptor shared by all instances.
 */
package unnamed;

public class SecureMessage extends HeaderBuilder
{
    protected String userId;

    protected static ByteTransform encryptor = new CryptoHelper();
}
