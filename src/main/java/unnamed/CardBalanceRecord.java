/*
 * Card-balance entry whose status starts as "16". The balance is written as one more comma-ended
 * field after the header.
 */
package unnamed;

import java.util.Vector;

public class CardBalanceRecord
  extends RecordEntry {

  private String balance = "";


  public CardBalanceRecord() {
    status="16";
  }

  /**
   * balance follows the encodeHeader output, each field ending with a comma.
   */
  public byte[] serialize() {
    String ret = encodeHeader() + ",";
    ret += balance + ",";
    return ret.getBytes();
  }

  public void deserialize(byte[] data) {
    Vector fields = splitFields(new String(data));
    super.populateFields(fields);
    // Reads the balance from field 12 of the split text; fewer fields make elementAt throw.
    balance = fields.elementAt(12).toString();
  }

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}
}
