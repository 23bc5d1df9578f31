/*
 * Shows a stored card's details with input disabled and the card's name as title. OK writes the
 * fields back to the record and returns to returnScreen. Back returns to returnScreen without
 * saving.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class CardDetailsPromptScreen extends CardDetailsForm {

	private BaseFormScreen returnScreen;

	public CardDetailsPromptScreen(CardRecord record, BaseFormScreen returnScreen) {
		super(record);
		this.returnScreen = returnScreen;
		form.select(0);
		ViewUtils.disableInput(form);
		form.setTitle(record.getName());
	}

	public void commandAction(Command c, Displayable s) {
		if (c == confirmCommand) {
			// Completeness is checked first, so an incomplete form reports message 486 even when
			// the expiry is also bad.
			if (isFormComplete()) {
				if (isExpiryValid()) {
					record.setCardNumber(cardNumberField.getInputText());
					record.setCvv2(cvv2Field.getInputText());
					record.setExpiry(expiryField.getInputText());
					record.setType("1");
					MBanking.getNavigator().show(returnScreen);
				} else {
					MBanking.getNavigator().showError(
							StringTable.getString(3));
				}
			} else {
				MBanking.getNavigator().showError(
						StringTable.getString(486));
			}
		} else if (c == backCommand) {
			MBanking.getNavigator().show(returnScreen);
		}
	}

}
