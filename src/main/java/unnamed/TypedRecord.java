package unnamed;

public class TypedRecord extends AsnObject {
	private ObjectIdentifier algorithm;
	private Encodable parameters;
	private boolean hasParameters = false;

	public static TypedRecord getInstance(Object o) {
		// null is returned as null. Unsupported types throw IllegalArgumentException.
		if (o == null || o instanceof TypedRecord) {
			return (TypedRecord) o;
		} else if (o instanceof ObjectIdentifier) {
			return new TypedRecord((ObjectIdentifier) o);
		} else if (o instanceof String) {
			return new TypedRecord((String) o);
		} else if (o instanceof CompositeElement) {
			return new TypedRecord((CompositeElement) o);
		}

		throw new IllegalArgumentException(
				("unknown object in factory: " + o.getClass().getName()));
	}

	public TypedRecord(ObjectIdentifier identifier) {
		this.algorithm = identifier;
	}

	public TypedRecord(String identifier) {
		this.algorithm = new ObjectIdentifier(identifier);
	}

	/**
	 * hasParameters marks that a value was given, so toAsn1 writes it even when it is null.
	 */
	public TypedRecord(ObjectIdentifier identifier,
			Encodable parameters) {
		this.hasParameters = true;
		this.algorithm = identifier;
		this.parameters = parameters;
	}

	/**
	 * The sequence must hold one or two items: the identifier, then an optional value.
	 */
	public TypedRecord(CompositeElement sequence) {
		if ((sequence.getCount() < 1) || (sequence.getCount() > 2)) {
			throw new IllegalArgumentException(
					"Bad sequence size: " + sequence.getCount());
		}
		this.algorithm = ObjectIdentifier.getInstance(sequence.getItem(0));
		if (sequence.getCount() == 2) {
			this.hasParameters = true;
			this.parameters = sequence.getItem(1);
		} else {
			this.parameters = null;
		}
	}

	public Element toAsn1() {
		DerSequenceExt items = new DerSequenceExt();
		items.add(this.algorithm);
		// The value is written only when one was supplied, so a one-item sequence encodes back to
		// one item.
		if (this.hasParameters) {
			items.add(this.parameters);
		}
		return new DerSequence(items);
	}
}
