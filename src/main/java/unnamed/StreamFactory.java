package unnamed;

class StreamFactory
{

	static final DerSequence EMPTY_SEQUENCE = new DerSequence();
	static final ElementSequence EMPTY_SET = new ElementSequence();

	/**
	 * An empty list yields the shared constant rather than a new object, so callers must not
	 * modify the result.
	 */
	static DerSequence createSequence(DerSequenceExt items)
	{
		return items.size() < 1 ? EMPTY_SEQUENCE : new DerSequence(
																					items);
	}

	static ElementSequence createSet(DerSequenceExt items,
																		 boolean shouldSort)
	{
		return items.size() < 1 ? EMPTY_SET : new ElementSequence(
																												items,
																												shouldSort);
	}

}
