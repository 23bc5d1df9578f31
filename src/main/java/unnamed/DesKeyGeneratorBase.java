package unnamed;

/**
 * Adds nothing to KeyGeneratorBase.
 */
public class DesKeyGeneratorBase extends KeyGeneratorBase
{}
