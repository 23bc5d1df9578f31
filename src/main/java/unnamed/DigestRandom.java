/*
 * Random subclass that draws its bits from a RandomGenerator, by default a FeedbackKeystream over
 * a Sha1Digest seeded with the current time, by overriding next and nextInt.
 */
package unnamed;

import java.util.Random;

public class DigestRandom extends Random {
  protected RandomGenerator source;

  private static DigestRandom shared = new DigestRandom(
      new FeedbackKeystream(new Sha1Digest()));

  public DigestRandom() {
    super(0L);
    source = new FeedbackKeystream(new Sha1Digest());
    setSeed(System.currentTimeMillis());
  }

  protected DigestRandom(RandomGenerator generator) {
    super(0L);
    source = generator;
  }

  public void fillBytes(byte[] val) {
    source.nextBytes(val);
  }

  /**
   * Zero is skipped, so Random's constructor, which passes 0 to setSeed before source is assigned,
   * never reaches a null source; other seeds are added to the generator's state, not replacing it.
   */
  public void setSeed(long seed) {
    if (seed != 0)
      source.addSeedMaterial(seed);
  }

  public int nextInt() {
    byte[] word = new byte[4];
    fillBytes(word);
    int repack = 0;
    for (int i = 0; i < 4; i++)
      repack = (repack << 8) + (word[i] & 0xff);
    return repack;
  }

  /**
   * Reads ceil(bits/8) bytes big-endian and keeps the low bits; for bits 10 that is two bytes
   * masked with 1023.
   */
  protected final int next(int bits) {
    byte[] word = new byte[(bits + 7) / 8];
    fillBytes(word);
    int num = 0;
    for (int i = 0; i < word.length; i++)
      num = (num << 8) + (word[i] & 255);
    // a full 32-bit request needs no mask; 1 << 32 would wrap to 1
    if (bits >= 32)
      return num;
    return num & (1 << bits) - 1;
  }

}
