/*
 * ASN.1 AlgorithmIdentifier: an object identifier with optional parameters, encoded as a DER
 * SEQUENCE of one or two items. getInstance accepts null, an existing instance, an identifier, its
 * string form or a sequence. hasParameters decides whether the second item is written.
 */
package unnamed;

public class AlgorithmIdentifier extends Asn1Encodable {
	private ObjectIdentifier algorithm;
	private Encodable parameters;
	private boolean hasParameters = false;

	public static AlgorithmIdentifier getInstance(Object o) {
		if (o == null || o instanceof AlgorithmIdentifier) {
			return (AlgorithmIdentifier) o;
		} else if (o instanceof ObjectIdentifier) {
			return new AlgorithmIdentifier((ObjectIdentifier) o);
		} else if (o instanceof String) {
			return new AlgorithmIdentifier((String) o);
		} else if (o instanceof Asn1Sequence) {
			return new AlgorithmIdentifier((Asn1Sequence) o);
		}

		// Reached only for a non-null object of another type, so getClass cannot fail here.
		throw new IllegalArgumentException(
				("unknown object in factory: " + o.getClass().getName()));
	}

	public AlgorithmIdentifier(ObjectIdentifier identifier) {
		this.algorithm = identifier;
	}

	public AlgorithmIdentifier(String identifier) {
		this.algorithm = new ObjectIdentifier(identifier);
	}

	/**
	 * hasParameters marks that a value was given, so toAsn1 writes it even when it is null.
	 */
	public AlgorithmIdentifier(ObjectIdentifier identifier,
			Encodable parameters) {
		this.hasParameters = true;
		this.algorithm = identifier;
		this.parameters = parameters;
	}

	public AlgorithmIdentifier(Asn1Sequence sequence) {
		// Only one or two items are accepted. A second item sets hasParameters even when it
		// encodes an ASN.1 NULL.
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

	/**
	 * Example: built from an identifier alone, this yields a one-item sequence.
	 */
	public Element toAsn1() {
		Asn1EncodableVector items = new Asn1EncodableVector();
		items.add(this.algorithm);
		if (this.hasParameters) {
			items.add(this.parameters);
		}
		return new DerSequence(items);
	}
}
