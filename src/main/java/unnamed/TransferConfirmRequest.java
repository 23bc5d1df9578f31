/*
 * Request of type 24. Its key is "#", group, "#", name: for example, group "A" and name "B" give
 * "#A#B". An unset field appears as "null".
 */
package unnamed;

public class TransferConfirmRequest extends BankRequest
{
    private String group;
    private String name;

    public TransferConfirmRequest()
    {
        setRequestType(24);
    }

    protected String buildKey()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("#");
        buffer.append(this.group);
        buffer.append("#");
        buffer.append(this.name);
        return buffer.toString();
    }

    public void setGroup(String group)
    {
        this.group = group;
    }

    public void setName(String name)
    {
        this.name = name;
    }
}
