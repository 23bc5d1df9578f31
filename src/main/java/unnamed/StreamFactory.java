package unnamed;

class StreamFactory
{

	static final DerSequence EMPTY_SEQUENCE = new DerSequence();
	static final ElementSequence EMPTY_SET = new ElementSequence();

	/**
	 * An empty stack yields the shared constant rather than a new object, so callers must not
	 * modify the result.
	 */
	static DerSequence createSequence(DerSequenceExt fromStack)
	{
		return fromStack.size() < 1 ? EMPTY_SEQUENCE : new DerSequence(
																					fromStack);
	}

	static ElementSequence createSet(DerSequenceExt fromStack,
																		 boolean isDer)
	{
		return fromStack.size() < 1 ? EMPTY_SET : new ElementSequence(
																												fromStack,
																												isDer);
	}

}
