/*
 * Base reply handler. handleResponse sends the user to a new LoginScreen when the reply title is
 * "2" or "3", and title "3" also clears the stored password state first.
 */
package unnamed;

import mobile.banking.MBanking;

public class ResponseHandler
{
	protected int recordId;
	protected byte[] pendingData;

	public static int repliesHandled=0;

	public String execute() throws InvalidCipherTextException
	{
		return "";
	}

    protected void applyIfPresent(TransactionRecord record,String value)
    {
        if (value!=null)
            record.setCurrency(value);
    }

	protected void handleResponse(ReplyData response)
	{
		if(response.getTitle().equals("2"))
			MBanking.getNavigator().show(new LoginScreen());

		else if(response.getTitle().equals("3"))
		{
			// Message text is saved only when the title is neither "2" nor "3".
			SettingsRecord.passwordHash = "";
			SettingsRecord.reset();
			MBanking.getNavigator().show(new LoginScreen());
		}
		else if (response.getMessage().length() > 0)
			AppState.lastMessage = response.getMessage();

	}

}
