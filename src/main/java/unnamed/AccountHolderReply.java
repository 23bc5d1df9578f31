/*
 * Reads the branch name, account name and message from fields 2 to 4 when the numeric result code
 * is below 100; otherwise both names stay "?".
 */
package unnamed;

public class AccountHolderReply extends ReplyBase {

	private String branchName = "?";
	private String accountName = "?";

	public AccountHolderReply(String reply) {

		super(reply);
		int statusCode = Integer.parseInt(resultCode);
		if (statusCode < 100) {
			branchName = fields.elementAt(2).toString();
			accountName = fields.elementAt(3).toString();
			message = fields.elementAt(4).toString();
		}
	}


	public String getBranchName() {
		return branchName;
	}


	public String getAccountName() {
		return accountName;
	}

}
