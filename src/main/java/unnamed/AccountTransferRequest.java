/*
 * Request for an account transfer with request type 6. Its key extends the parent key with
 * destination, amount, version and memo, each preceded by '#'.
 */
package unnamed;

public class AccountTransferRequest extends KeyedValue
{
  private String destination;
  private String amount;
  private String version="1";
  private String memo;

  public AccountTransferRequest()
  {
  	setRequestType(6);
  }

  /**
   * version defaults to "1". Any other field left unset is written as "null" by
   * StringBuffer.append.
   */
  protected String buildKey()
  {
   StringBuffer sb =new StringBuffer();
	sb.append(super.buildKey()
	 ).append('#'
	 ).append(destination
	 ).append('#'
	 ).append(amount
	 ).append('#'
	 ).append(version
	 ).append('#'
	 ).append(memo);
	return sb.toString();
  }

  public void setDestination(String value)
  {
    destination = value;
  }

  public void setAmount(String value)
  {
   this.amount = value;
  }

  public void setVersion(String value)
  {
    this.version = value;
  }

  public void setMemo(String value)
  {
    this.memo = value;
  }

}
