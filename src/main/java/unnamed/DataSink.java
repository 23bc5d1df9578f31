package unnamed;

/**
 * Receives a long value or a byte array; nothing else is declared.
 */
public interface DataSink {
	void writeLong(long seed);
	void writeBytes(byte[] bytes);
}
