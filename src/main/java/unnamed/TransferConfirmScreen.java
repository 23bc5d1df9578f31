package unnamed;

import java.math.BigInteger;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * Confirmation screen. cancelCommand marks the transfer with status "F" and code "101" and saves
 * it. confirmCommand submits it.
 */
public class TransferConfirmScreen extends RequestScreen {
	
	AccountTransferRecord transaction;
	TransferDestinationRecord recipient;
	protected Command cancelCommand;
	
	public TransferConfirmScreen(AccountTransferRecord transfer, TransferDestinationRecord record2) {
		transaction = transfer; 
		recipient = record2;
		cancelCommand = new Command(StringTable.getString(139), Command.BACK, 2);
		form.appendText(StringTable.getString(520),
				  UiConstants.rowStyle);
		// Each row is the value, a newline, a colon, then the label.
		form.appendText(transaction.getSourceAccount() + 
				        '\n' + ":" + 
				        StringTable.getString(551) 
				        , UiConstants.rowStyle);
		form.appendText(transaction.getMemo() + 
		        '\n' + ":" + 
		        StringTable.getString(530)
		        , UiConstants.rowStyle);
		// An account number (it has dots, as AccountTransferDetailsScreen tells them apart) is shown as it is. An
		// IBAN recipient name is encoded, padded to 24, its digits localized, then prefixed with "IR".
		String token = transaction.getDestination();
		boolean account = token.indexOf('.') != -1;
		if (account) {
			token = ArabicText.encodeDigits(token);
		} else {
			token = new BigInteger(Codec.toBytes(token)).toString();
			token = CodeUtils.padTo24(token);
			token = "IR" + ArabicText.encodeDigits(token);
		}
		form.appendText(token + '\n' + ":" + StringTable.getString(account ? 533 : 549), UiConstants.rowStyle);
		form.appendText(CodeUtils.addThousandsSeparators(
				ArabicText.encodeDigits(transaction.getAmount()))
				+ '\n' + " :" + StringTable.getString(515), UiConstants.rowStyle);
		// Swaps the default command for cancelCommand.
		form.removeCommand(backCommand);
		form.addCommand(cancelCommand);
	}
	
	
	public Displayable getDisplayable() {
		return form;
	}
	
	protected StoredRequestRecord createRecord() {
		return transaction;
	}

	protected BankRequest createRequest() {
		TransferConfirmRequest transfer = new TransferConfirmRequest();
		// detail holds two space-separated parts
		String holderName = recipient.getDetail();
		transfer.setName(ArabicText.unshape(
					ArabicText.reverseKeepingRuns(
							holderName.substring(0, holderName.indexOf(" ")))));
		transfer.setGroup(ArabicText.unshape(
				ArabicText.reverseKeepingRuns(
						holderName.substring(holderName.indexOf(" ")+1))));
		return transfer;
	}
	
	protected void submit() {
		try {
			// Any failure here closes the waiting screen, so the UI does not stay blocked.
			request = createRequest();			
			super.record = createRecord();
			store = MBanking.getAppContext().getAccountTransferStore();
			 MBanking.getNavigator().showWaiting(StringTable.getString(496));
			 sendInBackground();
		  } catch (Exception ignore) {
			  MBanking.getNavigator().closeWaiting();
		  }	
	}
	
    public void commandAction(Command cmd, Displayable displayable) {
    	
        if (cmd == cancelCommand) {
        	try {
			  transaction.setStatus("F");
			  transaction.setResultCode("101");

			  transaction.setMessage("");

			  // save the transaction information
			  MBanking.getAppContext().getAccountTransferStore().save(transaction);
			  // parentScreen must be an AbstractTransactionForm. A failed cast, like any error here,
			  // shows S268.
			  MBanking.getNavigator().show(
				  ((AbstractTransactionForm) parentScreen).backScreen);

			  MBanking.getNavigator().showMessage(StringTable.getString(517));
				  
			} catch (Exception e) {
				MBanking.getNavigator().showError(StringTable.getString(268));
			}
        			
        	
        } else if (cmd == confirmCommand){
        	submit();
        }
    }
	
	protected BaseScreen getNextScreen() {
		return ((AbstractTransactionForm) parentScreen).backScreen;
	}
	    
}
