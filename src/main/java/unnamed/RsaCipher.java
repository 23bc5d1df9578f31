/*
 * Block cipher over RsaCipherEngine: init creates the engine once and reuses it on later calls.
 * processBlock converts the input range, processes it and converts the result back. Block sizes
 * come from the engine, so init must run first.
 */
package unnamed;

public class RsaCipher implements BlockCipher {
    private RsaCipherEngine engine;

    public void init(boolean forEncryption, CipherParameters params) {
        if (engine == null) {
            engine = new RsaCipherEngine();
        }
        engine.init(forEncryption, params);
    }

    public int getInputBlockSize() {
        return engine.getInputBlockSize();
    }

    public int getOutputBlockSize() {
        return engine.getOutputBlockSize();
    }

    public byte[] processBlock(byte[] in, int offset, int length) {
        if (engine == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }
        return engine.convertOutput(
                engine.processBlock(engine.convertInput(in, offset, length)));

    }
}
