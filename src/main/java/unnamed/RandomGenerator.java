/*
 * Contract for a generator that accepts seed material and fills byte arrays.
 */
package unnamed;

public interface RandomGenerator {
	void addSeedMaterial(long seed);
	void nextBytes(byte[] bytes);
}
