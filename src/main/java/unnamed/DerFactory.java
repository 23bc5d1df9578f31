package unnamed;

class DerFactory
{

	static final DerSequence EMPTY_SEQUENCE = new DerSequence();
	static final DerSet EMPTY_SET = new DerSet();

	/**
	 * An empty list yields the shared constant rather than a new object, so callers must not
	 * modify the result.
	 */
	static DerSequence createSequence(Asn1EncodableVector items)
	{
		return items.size() < 1 ? EMPTY_SEQUENCE : new DerSequence(
																					items);
	}

	static DerSet createSet(Asn1EncodableVector items,
																		 boolean shouldSort)
	{
		return items.size() < 1 ? EMPTY_SET : new DerSet(
																												items,
																												shouldSort);
	}

}
