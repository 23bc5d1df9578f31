package unnamed;

/**
 * Adds nothing to MenuScreenBase.
 */
public class PlaceholderScreen extends MenuScreenBase
{}
