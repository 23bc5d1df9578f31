package unnamed;

public class DelimitedMessage extends KeyedValue
{
  private String code;
  private String title;
  /**
   * version defaults to "1" when setVersion is not called.
   */
  private String version="1";
  private String extra;

  public DelimitedMessage()
  {
  	setRequestType(6);
  }

  /**
   * Fields follow the parent key, separated by '#'. A field never set is written as "null".
   */
  protected String buildKey()
  {
   StringBuffer sb =new StringBuffer();
	sb.append(super.buildKey()
	 ).append('#'
	 ).append(code
	 ).append('#'
	 ).append(title
	 ).append('#'
	 ).append(version
	 ).append('#'
	 ).append(extra);
	return sb.toString();
  }

  public void setCode5(String token)
  {
    code = token;
  }

  public void setTitle(String token)
  {
   this.title = token;
  }

  public void setVersion(String token)
  {
    this.version = token;
  }

  public void setExtra(String token)
  {
    this.extra = token;
  }

}
