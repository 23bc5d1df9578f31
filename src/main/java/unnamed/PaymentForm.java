package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

/**
 * Payment entry: choose a reference from the menu and enter an amount.
 */
public class PaymentForm extends BaseFormScreen implements ResultListener {
	protected ChoiceGroup menuList;
	private TextFieldItem amountField;
	protected Command selectCommand;

	public PaymentForm(String title, String amount) {
		buildUi();
		// Separators are added before the digits are encoded, matching what formatAmount produces.
		String txt = ArabicText.encodeDigits(CodeUtils.addThousandsSeparators(amount));
		amountField.setText2(txt);
	}

	public PaymentForm() {
		buildUi();
	}

	private void buildUi() {
		menuList = new ChoiceGroup(StringTable.getString(528), 4,
				UiConstants.choice);
		populateMenu(false);
		amountField = new TextFieldItem(StringTable.getString(515), "", 10,
				2);
		ViewUtils.setFieldWidth(amountField, 8);
		selectCommand = new Command(StringTable.getString(524), Command.OK, 2);
		screen.addCommand(selectCommand);
		screen.append(menuList);
		screen.append(amountField, UiConstants.input);
		screen.setResultListener(this);
		screen.setTitle(StringTable.getString(283));
	}

	protected SignedRequest buildTransferRequest() {
		KeyedSubtypeValue rr = new KeyedSubtypeValue();
		// The request drops both '-' and '#', while the stored record drops only '#'.
		rr.setCode3(CodeUtils.removeChars(getSelectedTarget(), new char[] { '-', '#' }));
		rr.setSubtype(ArabicText.decodeDigits(stripCommas(amountField.getText2())));
		return rr;
	}

	private RecordEntry buildRecord() {
		TransferRecord tr = new TransferRecord();
		tr.setSourceAccount2(CodeUtils.removeChar(getSelectedTarget(),'#'));
		tr.setAmount2(ArabicText.decodeDigits(stripCommas(amountField.getText2())));
		return tr;
	}

	/**
	 * Menu index 0 is the "..." placeholder and 1 opens EntryFormScreen. References start at 2,
	 * hence index - 2. Returns "" for 0 or 1.
	 */
	protected String getSelectedTarget() {
		int index = menuList.getSelectedIndex();
		if (index != 0 && index != 1) {
			ReferenceRecord bi = (ReferenceRecord) DataStore.getReferences()[index - 2];
			return bi.getIssuer();
		}
		return "";
	}

	/**
	 * Checks run in order: bank, selection, non-empty amount. The first failure shows its message
	 * and nothing is sent.
	 */
	protected void submit() {
		if (isSpecialBank()) {
			if (hasSelection()) {
				if (amountField.getText2().length() > 0) {
					request = buildTransferRequest();
					recordEntry = buildRecord();
					storage = MBanking.getAppContext().getAccountService();
					startBackgroundTask2();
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
		if (menuList.getSelectedIndex() > 1) {
			return true;
		}
		return false;
	}

	public void onResult(FieldItem item) {
		if (item == menuList) {
			if (menuList.getSelectedIndex() == 1) {
				MBanking.getNavigator().show(new EntryFormScreen());
			}
		} else if (item == amountField) {
			formatAmount();
		}
	}

	/**
	 * Keeps the caret beside the same digit after separators change. For example, "1234" becomes
	 * "1,234" (length 4 to 5), so the caret moves one right.
	 */
	private void formatAmount() {
		int oldlen = amountField.getText2().length();
		String text = stripCommas(amountField.getText2());
		text = CodeUtils.addThousandsSeparators(text);
		int pos = amountField.getCaretPosition();
		int newlen = text.length();
		if (newlen > oldlen) {
			ViewUtils.setInputMode(amountField, pos + 1);
		} else if (newlen < oldlen && pos != 0) {
			ViewUtils.setInputMode(amountField, pos - 1);
		}
		amountField.setText2(ArabicText.encodeDigits(text));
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

	public void commandAction(Command command, Displayable arg1) {
		if (command == selectCommand) {
			// Acts only while the focus is on the destination list (after the card and PIN2).
			if (screen.currentItem.getFocusIndex() == 2) {
				int i = menuList.getSelectedIndex() - 2;
				if (i >= 0) {
					ReferenceRecord bi = (ReferenceRecord) DataStore
							.getReferences()[i];
					String target;
					// A non-empty reference is preferred over the issuer, the same rule
					// populateMenu uses for labels.
					if (bi.getReference().length() > 0) {
						target = bi.getReference();
					} else {
						target = bi.getIssuer();
					}

					MBanking.getNavigator().show(new ConfirmScreen(this,
									StringTable.getString(4) + " " + target + " "
													+ StringTable.getString(2), bi));
				}
			} else {
				MBanking.getNavigator().showMessage(StringTable.getString(404));
			}
		} else {
			super.commandAction(command, arg1);
		}
	}

	/**
	 * append = true selects the first reference (index 2), so at least one reference must exist.
	 * Otherwise the placeholder is selected.
	 */
	public void populateMenu(boolean append) {
		menuList.deselectAll();
		menuList.appendLabel("...", null, UiConstants.choiceItem);
		menuList.appendLabel(StringTable.getString(539), null, UiConstants.choiceItem);
		for (int i = 0; i < DataStore.getReferences().length; i++) {
			ReferenceRecord bi = (ReferenceRecord) DataStore.getReferences()[i];
			String target;
			if (bi.getReference().length() > 0) {
				target = bi.getReference();
			} else {
				target = bi.getIssuer();
			}
			menuList.appendLabel(target, null, UiConstants.choiceItem);
		}
		if (append) {
			menuList.setSelectedIndex(2, true);
		} else {
			menuList.setSelectedIndex(0, true);
		}
		ViewUtils.refreshIfDirty(menuList);
	}
}
