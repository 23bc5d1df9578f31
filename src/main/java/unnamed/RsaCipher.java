package unnamed;

public class RsaCipher implements BlockCipher {
    private RsaCore engine;

    /**
     * The engine is created on the first init and reused by later inits.
     */
    public void init(boolean forEncryption, BooleanSource params) {
        if (engine == null) {
            engine = new RsaCore();
        }
        engine.init(forEncryption, params);
    }

    /**
     * Must follow init(). Only processBlock checks for a missing engine.
     */
    public int getInputSize() {
        return engine.getInputSize();
    }

    public int getOutputSize() {
        return engine.getOutputSize();
    }

    public byte[] processBlock(byte[] in, int offset, int length) {
        if (engine == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }
        return engine.convertOutput(
                engine.process(engine.convertInput(in, offset, length)));

    }
}
