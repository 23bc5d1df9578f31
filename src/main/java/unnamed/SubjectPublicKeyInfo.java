package unnamed;

import java.io.IOException;
import java.util.Enumeration;

/**
 * Holds an ASN.1 sequence of two elements: an algorithm record followed by
 * the public key as a bit string.
 */

public class SubjectPublicKeyInfo extends Asn1Encodable {
    private AlgorithmIdentifier algorithm;
    private BitString publicKey;

    public SubjectPublicKeyInfo(Asn1Sequence seq) {
    	// Exactly two elements are required, read in order: the algorithm record, then the public
    	// key bits.
    	if (seq.getCount() != 2) {
    		throw new IllegalArgumentException("Bad sequence size: " + seq.getCount());
    	}
    	
        Enumeration e = seq.enumerateItems();

        this.algorithm = AlgorithmIdentifier.getInstance(e.nextElement());
        this.publicKey = BitString.getInstance(e.nextElement());
    }

    /**
     * Parses the public key bits as an ASN.1 element.
     *
     * @return
     * @throws IOException
     */
    
    public Element parsePublicKey() throws IOException {
    	// The key bits are parsed again as DER; IOException if they are not a valid encoding.
    	return new DerParser(this.publicKey.getData()).readObject();
    }

    public Element toAsn1() {
    	Asn1EncodableVector items = new Asn1EncodableVector();
    	
    	// Written in the same order the constructor reads.
    	items.add(algorithm);
    	items.add(publicKey);
    	
    	return new DerSequence(items);
    }
}
