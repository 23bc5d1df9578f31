package unnamed;

import java.util.Vector;

public class ReferenceRecord extends BaseRecord {

    private String issuer;
    private String reference;

    public ReferenceRecord() {
        super();
    }

    /**
     * The field order must match deserialize, which reads id, status, issuer and reference by
     * position. A null issuer or reference is written as "null", and a comma inside either field
     * would shift the fields read back.
     */
    public byte[] serialize() {
        StringBuffer res = new StringBuffer().append(encodeHeader());
        res.append(',');
        res.append(issuer);
        res.append(',');
        res.append(reference);
        res.append(',');
        return Utf8Codec.encode(res.toString());
    }

    public void deserialize(byte[] r) {
        String t = Utf8Codec.decode(r);
        Vector f = splitFields(t);
        recordId = Integer.parseInt(f.elementAt(0).toString());
        status = f.elementAt(1).toString();
        issuer = f.elementAt(2).toString();
        reference = f.elementAt(3).toString();
    }

    public String getIssuer() {
        return issuer;
    }

    public void setIssuer(String issuer) {
        this.issuer = issuer;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
