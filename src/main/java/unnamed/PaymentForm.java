/*
 * Collects a saved destination card and an amount, then sends a card transfer inquiry in the
 * background. buildUi fills the destination menu from DataStore.getDestinationCards after two
 * fixed entries. submit checks the card, the destination and the amount before setting request,
 * recordEntry and storage for sendInBackground. Picking the second menu entry opens
 * NewDestinationCardScreen, and the select command asks to confirm the chosen card.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class PaymentForm extends BaseFormScreen implements ItemChangeListener {
	protected ChoiceGroup destinationList;
	private TextFieldItem amountField;
	protected Command selectCommand;

	public PaymentForm(String destination, String amount) {
		buildUi();
		// The prefilled amount gets separators first and encoded digits second, the same order
		// formatAmount uses.
		amountField.setInputText(ArabicText.encodeDigits(CodeUtils.addThousandsSeparators(amount)));
	}

	public PaymentForm() {
		buildUi();
	}

	private void buildUi() {
		destinationList = new ChoiceGroup(StringTable.getString(528), Choice.POPUP,
				UiConstants.choice);
		populateMenu(false);
		amountField = new TextFieldItem(StringTable.getString(515), "", 10,
				TextField.NUMERIC);
		ViewUtils.setDisplayMaxSize(amountField, 8);
		selectCommand = new Command(StringTable.getString(524), Command.OK, 2);
		screen.addCommand(selectCommand);
		screen.append(destinationList);
		screen.append(amountField, UiConstants.input);
		screen.setResultListener(this);
		screen.setTitle(StringTable.getString(283));
	}

	protected CardServiceRequest buildTransferRequest() {
		CardTransferInquiryRequest request = new CardTransferInquiryRequest();
		// The inquiry drops both '-' and '#' from the card number, while buildRecord below drops
		// only '#'.
		request.setDestination(CodeUtils.removeChars(getSelectedTarget(), new char[] { '-', '#' }));
		// The amount is sent as bare digits: separators are stripped and encoded digits are
		// decoded.
		request.setAmount(ArabicText.decodeDigits(stripCommas(amountField.getInputText())));
		return request;
	}

	private RecordEntry buildRecord() {
		CardTransferRecord record = new CardTransferRecord();
		record.setDestination(CodeUtils.removeChar(getSelectedTarget(),'#'));
		record.setTransferAmount(ArabicText.decodeDigits(stripCommas(amountField.getInputText())));
		return record;
	}

	/**
	 * Menu index 0 is the "..." placeholder and 1 opens NewDestinationCardScreen. References start at 2,
	 * hence index - 2. Returns "" for 0 or 1.
	 */
	protected String getSelectedTarget() {
		int index = destinationList.getSelectedIndex();
		if (index != 0 && index != 1) {
			DestinationCardRecord reference = (DestinationCardRecord) DataStore.getDestinationCards()[index - 2];
			return reference.getCardNumber();
		}
		return "";
	}

	protected void submit() {
		// The checks run in order, and the first failure shows its message: own-bank card, then
		// chosen destination, then a non-empty amount.
		if (isOwnBankCard()) {
			if (hasSelection()) {
				if (amountField.getInputText().length() > 0) {
					request = buildTransferRequest();
					recordEntry = buildRecord();
					storage = MBanking.getAppContext().getCardTransferStore();
					sendInBackground();
				} else {
					MBanking.getNavigator().showMessage(StringTable.getString(507));
				}
			} else {
				MBanking.getNavigator().showMessage(StringTable.getString(500));
			}
		} else {
			MBanking.getNavigator().showMessage(StringTable.getString(403));
		}
	}

	private boolean hasSelection() {
		// Indexes 0 and 1 are the placeholder and the add-card entry, so only index 2 and above is
		// a real destination.
		if (destinationList.getSelectedIndex() > 1) {
			return true;
		}
		return false;
	}

	public void onItemChanged(FieldItem item) {
		if (item == destinationList) {
			// Only the add-card entry reacts here; choosing a saved card waits for the select
			// command.
			if (destinationList.getSelectedIndex() == 1) {
				MBanking.getNavigator().show(new NewDestinationCardScreen());
			}
		} else if (item == amountField) {
			formatAmount();
		}
	}

	/**
	 * Uses the same separator and caret handling as PagedListForm.formatAmountField, so "1234"
	 * becomes "1,234" and the caret moves one right.
	 */
	private void formatAmount() {
		int oldlen = amountField.getInputText().length();
		String text = stripCommas(amountField.getInputText());
		text = CodeUtils.addThousandsSeparators(text);
		int pos = amountField.getCaretPosition();
		int newlen = text.length();
		if (newlen > oldlen) {
			ViewUtils.setCaretPosition(amountField, pos + 1);
		} else if (newlen < oldlen && pos != 0) {
			ViewUtils.setCaretPosition(amountField, pos - 1);
		}
		amountField.setInputText(ArabicText.encodeDigits(text));
	}

	private String stripCommas(String str) {
		StringBuffer sb = new StringBuffer(str);
		for (int i = 0; i < sb.length(); i++) {
			if (sb.charAt(i) == ',') {
				sb.deleteCharAt(i);
			}
		}
		return sb.toString();
	}

	public void commandAction(Command command, Displayable displayable) {
		if (command == selectCommand) {
			// Acts only while the focus is on the destination list (after the card and PIN2).
			if (screen.rootGroup.getFocusIndex() == 2) {
				// Subtracting 2 skips the two fixed entries; a negative result means the
				// placeholder or the add-card entry is selected, and nothing happens.
				int i = destinationList.getSelectedIndex() - 2;
				if (i >= 0) {
					DestinationCardRecord reference = (DestinationCardRecord) DataStore
							.getDestinationCards()[i];
					String target;
					// An empty name falls back to the card number, matching the label that
					// populateMenu shows.
					if (reference.getName().length() > 0) {
						target = reference.getName();
					} else {
						target = reference.getCardNumber();
					}

					MBanking.getNavigator().show(new ConfirmScreen(this,
									StringTable.getString(4) + " " + target + " "
													+ StringTable.getString(2), reference));
				}
			} else {
				MBanking.getNavigator().showMessage(StringTable.getString(404));
			}
		} else {
			super.commandAction(command, displayable);
		}
	}

	/**
	 * selectFirst = true selects the first reference (index 2), so at least one reference must exist.
	 * Otherwise the placeholder is selected.
	 */
	public void populateMenu(boolean selectFirst) {
		// The menu is rebuilt from scratch on each call, so its order matches getDestinationCards
		// and index - 2 stays valid in getSelectedTarget and commandAction.
		destinationList.deleteAll();
		destinationList.appendLabel("...", null, UiConstants.choiceItem);
		destinationList.appendLabel(StringTable.getString(539), null, UiConstants.choiceItem);
		for (int i = 0; i < DataStore.getDestinationCards().length; i++) {
			DestinationCardRecord reference = (DestinationCardRecord) DataStore.getDestinationCards()[i];
			String target;
			if (reference.getName().length() > 0) {
				target = reference.getName();
			} else {
				target = reference.getCardNumber();
			}
			destinationList.appendLabel(target, null, UiConstants.choiceItem);
		}
		if (selectFirst) {
			destinationList.setSelectedIndex(2, true);
		} else {
			destinationList.setSelectedIndex(0, true);
		}
		ViewUtils.expandOnce(destinationList);
	}
}
