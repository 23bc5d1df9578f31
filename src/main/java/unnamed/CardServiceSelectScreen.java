package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * With mode 0 and online, this asks for a typed card number; otherwise it lists the entries of
 * AppState.accountList.
 */
public class CardServiceSelectScreen extends RequestScreen {

	/**
	 * Static, so fillCardList and every instance share the display most recently built by
	 * buildForm.
	 */
	public static Displayable currentDisplay;

	protected Command moreCommand;

	private TextFieldItem cardField;

	public CardServiceSelectScreen() {
		// With no accounts and a nonzero mode, a single notice entry is shown instead of a list;
		// the typed-card form of mode 0 lists nothing.
		if (AppState.accountList.size() == 0) {
			if (AppConfig.mode != 0) {
				((ChoiceList) currentDisplay).appendNamedItem("... "
						+ StringTable.getString(52), null,
						UiConstants.noticeImage);
			}
		} else if (currentDisplay instanceof ChoiceList) {
			fillCardList();
		}
	}

	public Displayable getDisplayable() {
		return currentDisplay;
	}

	protected StoredRequestRecord createRecord() {
		return new RequestRecord();
	}

	protected BaseScreen getNextScreen() {
		return this;
	}

	protected BaseScreen getReturnScreen() {
		return this;
	}

	protected BankRequest createRequest() {
		CardRequest req = new CardRequest();
		if (AppConfig.mode == 0 && !AppState.offline) {
			req.setName(cardField.getInputText());
		} else {
			req.setName(AppState.accountList.elementAt(
					((ChoiceList) currentDisplay).getSelectedIndex()).toString());
		}
		return req;
	}

	protected void submit() {
		// Typed numbers must pass isValidCard before confirmation; a picked account goes straight
		// to confirmation.
		if (AppConfig.mode == 0 && !AppState.offline) {
			if (isValidCard(cardField.getInputText())) {
				MBanking.getNavigator().show(
						new CardRequestConfirmScreen(this,
								StringTable.getString(44) + " "
										+ cardField.getInputText() + " "
										+ StringTable.getString(43)));
			} else {
				MBanking.getNavigator().showError(StringTable.getString(42));
			}
		} else {
			MBanking.getNavigator().show(
					new CardRequestConfirmScreen(
							this,
							StringTable.getString(44)
									+ " "
									+ AppState.accountList
											.elementAt(((ChoiceList) currentDisplay)
													.getSelectedIndex())
									+ " "
									+ StringTable.getString(43)));
		}
	}

	// Accepts only 16-digit card numbers with one of the known prefixes
	protected boolean isValidCard(String card) {
		// The length is checked first, so taking the six-character prefix below cannot go out of
		// range.
		if (card.length() != 16) {
			return false;
		} else {
			String prefix = card.substring(0, 6);
			if (prefix.equals("639347")) {
				return true;
			}
			if (prefix.equals("502229")) {
				return true;
			}
			return false;
		}
	}

	public void commandAction(Command c, Displayable s) {
		if (c == moreCommand) {
			new MoreCardsScreen().submit();
		} else {
			super.commandAction(c, s);
		}
	}

	protected void buildForm() {
		if (AppConfig.mode == 0 && !AppState.offline) {
			currentDisplay = new UiForm("", UiConstants.formStyle);
			cardField = new TextFieldItem(StringTable.getString(48), "", 16, TextField.NUMERIC);
			((UiForm) currentDisplay).append(cardField,
					UiConstants.fieldStyle);
		} else {
			currentDisplay = new ChoiceList("", Choice.IMPLICIT, UiConstants.listStyle);
			if (AppConfig.mode != 0) {
				// The more command exists only in nonzero mode, and stays null otherwise, so the
				// comparison in commandAction never matches then.
				moreCommand = new Command(StringTable.getString(149),
						Command.OK, 3);
				currentDisplay.addCommand(moreCommand);
			}
		}
		currentDisplay.setCommandListener(this);
		currentDisplay.addCommand(backCommand);
		currentDisplay.addCommand(confirmCommand);
		currentDisplay.setTitle(StringTable.getString(47));
	}

	/**
	 * Refreshes the shared list, then appends one entry per account in list order. It is
	 * synchronized on the class because currentDisplay is static.
	 */
	public synchronized static void fillCardList() {
		((ChoiceList) currentDisplay).deleteAll();
		for (int i = 0; i < AppState.accountList.size(); i++) {
			((ChoiceList) currentDisplay).appendNamedItem(
					AppState.accountList.elementAt(i).toString(), null,
					UiConstants.itemImage);
		}
		// refilled while shown, the list gets back the focus that showing gives
		ViewUtils.setItemFocus((ChoiceList) currentDisplay, 0);
	}

}
