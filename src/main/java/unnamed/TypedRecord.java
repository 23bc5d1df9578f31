package unnamed;

public class TypedRecord extends AsnObject {
	private ObjectIdentifier name;
	private Encodable value;
	private boolean hasValue = false;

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
		this.name = identifier;
	}

	public TypedRecord(String identifier) {
		this.name = new ObjectIdentifier(identifier);
	}

	/**
	 * hasValue marks that a value was given, so toAsn1 writes it even when it is null.
	 */
	public TypedRecord(ObjectIdentifier identifier,
			Encodable parameters) {
		this.hasValue = true;
		this.name = identifier;
		this.value = parameters;
	}

	/**
	 * The sequence must hold one or two items: the identifier, then an optional value.
	 */
	public TypedRecord(CompositeElement vector) {
		if ((vector.getCount() < 1) || (vector.getCount() > 2)) {
			throw new IllegalArgumentException(
					"Bad sequence size: " + vector.getCount());
		}
		this.name = ObjectIdentifier.getInstance(vector.getItem(0));
		if (vector.getCount() == 2) {
			this.hasValue = true;
			this.value = vector.getItem(1);
		} else {
			this.value = null;
		}
	}

	public Element toAsn1() {
		DerSequenceExt items = new DerSequenceExt();
		items.add(this.name);
		// The value is written only when one was supplied, so a one-item sequence encodes back to
		// one item.
		if (this.hasValue) {
			items.add(this.value);
		}
		return new DerSequence(items);
	}
}
