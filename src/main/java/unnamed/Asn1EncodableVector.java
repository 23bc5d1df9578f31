/*
 * ObjectList that gathers items for a sequence, as AlgorithmIdentifier.toAsn1 does.
 */
package unnamed;

public class Asn1EncodableVector extends ObjectList {

}
