/*
 * Produces a request body made of a 4-byte big-endian header followed by the payload. The header
 * packs the sequence, protocol version, reserved field and request type into one int, and negates
 * it for resends. Setters must run before the first getBody call, because the body is encoded once
 * and then cached.
 */
package unnamed;

import java.util.Vector;

public class HeaderBuilder
{

    protected int sequence;
    protected boolean resend;
    protected int requestType;
    protected int reserved;
    protected int version;
    protected byte payload[];
    private byte encoded[];

    public HeaderBuilder()
    {
        // The default version comes from SettingsRecord.versionCode. A non-numeric code throws
        // NumberFormatException here, in the constructor.
        version = Integer.parseInt(SettingsRecord.versionCode);
    }

    public void setResend(boolean resend)
    {
        this.resend = resend;
    }

    public void setSequence(int sequence)
    {
        this.sequence = sequence;
    }

    public int getRequestType()
    {
        return requestType;
    }

    public void setRequestType(int requestType)
    {
        this.requestType = requestType;
    }

    public void setProtocolVersion(int version)
    {
        this.version = version;
    }

    public void setReserved(int reserved)
    {
        this.reserved = reserved;
    }

    private byte[] buildHeader()
    {
        byte header[] = new byte[4];
        // reserved is zeroed before packing, so whatever setReserved stored adds nothing to the
        // header.
        reserved = 0;
        // The fields are combined by addition, not masking, so a sequence of 0x100000 or more
        // carries into the version bits. Example: sequence 5, version 3 and type 2 give 5 +
        // 0x300000 + 0x8000000 = 0x08300005.
        int value = sequence + version * 0x100000 + reserved * 0x1000000 + requestType * 0x4000000;
        // On a resend the whole value is negated in two's complement, so 0x08300005 becomes
        // 0xF7CFFFFB.
        if(resend)
            value = -value;
        // The most significant byte comes first. The unsigned shift keeps the sign bits of a
        // negated value out of the lower bytes.
        header[0] = (byte)(value >>> 24);
        header[1] = (byte)(value >>> 16);
        header[2] = (byte)(value >>> 8);
        header[3] = (byte)value;
        return header;
    }

    public byte[] getBody()
    {
        // The body is encoded only on the first call. A null payload throws NullPointerException
        // at payload.length.
        if(encoded == null)
        {
            byte payload[] = getPayload();
            byte header[] = buildHeader();
            byte result[] = new byte[header.length + payload.length];
            System.arraycopy(header, 0, result, 0, header.length);
            System.arraycopy(payload, 0, result, header.length, payload.length);
            encoded = result;
        }
        return encoded;
    }

    /**
     * Subclasses can override this to supply their own payload. The base class returns the field
     * as is.
     */
    protected byte[] getPayload()
    {
        return payload;
    }

    public static Vector split(String data)
    {
        return CodeUtils.split(data, '$');
    }
}
