package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Base of the transfer forms: the source account (listField), a destination, the amount, a
 * description and a confirm box. The destination is a saved one (TransferDestinationRecord) unless a subclass
 * builds its own chooser in addDestinationField. The inquiry is sent with an AccountTransferRecord; the bank's
 * answer opens the confirm screen from createConfirmScreen through onReply.
 */
public abstract class AbstractTransactionForm extends PagedListForm {
    protected ChoiceGroup destinationField;
    protected TextFieldItem amountField, memoField;
    protected ChoiceGroup confirmBox;
    protected boolean confirmed;

    /**
     * The screen the confirm screens return to: the one this form was opened from.
     */
    public BaseScreen backScreen;

    /**
     * The saved destinations, in the order of destinationField after its two fixed rows.
     */
    protected Vector entries = new Vector();
    private boolean destinationAdded;
    private TransferDestinationRecord reply;

    public AbstractTransactionForm() {
        backScreen = parentScreen;
        addDestinationField();
        amountField = new TextFieldItem(StringTable.getString(515), "", 15, TextField.NUMERIC, UiConstants.inputStyle);
        memoField = new TextFieldItem(StringTable.getString(530), "", 30, TextField.ANY, UiConstants.inputStyle);
        confirmBox = new ChoiceGroup("", Choice.MULTIPLE, UiConstants.choice);
        confirmBox.appendLabel(StringTable.getString(520), null, UiConstants.choiceItem);
        form.append(amountField);
        form.append(memoField);
        form.append(confirmBox);
        form.setTitle(getTitle());
    }

    protected String getTitle() {
        return StringTable.getString(542);
    }

    /**
     * Adds the destination chooser: "...", a new destination, then the saved ones.
     */
    protected void addDestinationField() {
        destinationField = new ChoiceGroup(StringTable.getString(529), Choice.POPUP, UiConstants.choice);
        form.append(destinationField);
        loadEntries();
    }

    private void loadEntries() {
        BaseRecord[] saved = new TransferDestinationStore().loadRecords(new TransferDestinationRecord().getClass(), null);
        entries.removeAllElements();
        destinationField.deleteAll();
        destinationField.appendLabel("...", null, UiConstants.choiceItem);
        destinationField.appendLabel(StringTable.getString(539), null, UiConstants.choiceItem);
        for (int i = 0; i < saved.length; i++) {
            entries.addElement(saved[i]);
            destinationField.appendLabel(((TransferDestinationRecord) saved[i]).getDetail(), null, UiConstants.choiceItem);
        }
        // After a new destination was saved, it is selected: the newest comes first.
        destinationField.setSelectedIndex(destinationAdded ? 2 : 0, true);
    }

    public Vector getEntryList() {
        return entries;
    }

    /**
     * Called by SaveDestinationScreen once a destination is saved; the form keeps no unsaved state.
     */
    public void setChanged(boolean changed) {
    }

    /**
     * IbanEntryBase sets it once a destination is saved, just before it shows this form again: the
     * list is reloaded with the new destination selected.
     */
    public void setDestinationAdded(boolean destinationAdded) {
        this.destinationAdded = destinationAdded;
        if (destinationAdded) {
            loadEntries();
        }
    }

    /**
     * The record id a new destination is saved under; -1 adds a record.
     */
    public int getDestinationRecordId() {
        return -1;
    }

    public void onItemChanged(FieldItem item) {
        if (item == destinationField && destinationField.getSelectedIndex() == 1) {
            MBanking.getNavigator().show(new IbanEntryForm());
        } else {
            super.onItemChanged(item);
        }
    }

    /**
     * The chosen destination; empty when none is chosen.
     */
    protected String getDestination() {
        int index = destinationField.getSelectedIndex();
        if (index < 2) {
            return "";
        }
        return ((TransferDestinationRecord) entries.elementAt(index - 2)).getReference();
    }

    /**
     * Fills the destination, amount and description of a transfer request. The source account is
     * set by sendInBackground.
     */
    protected BankRequest prepareRequest(AccountTransferRequest message) {
        message.setDestination(getDestination());
        message.setAmount(getAmount());
        message.setMemo(memoField.getInputText());
        return message;
    }

    private String getAmount() {
        return ArabicText.decodeDigits(amountField.getInputText());
    }

    protected StoredRequestRecord createRecord() {
        AccountTransferRecord transfer = new AccountTransferRecord();
        applyDefaults(transfer);
        transfer.setSourceAccount(ArabicText.decodeDigits(listField.getItemString(listField.getSelectedIndex())));
        transfer.setDestination(getDestination());
        transfer.setMemo(memoField.getInputText());
        transfer.setAmount(getAmount());
        return transfer;
    }

    protected void applyDefaults(AccountTransferRecord record) {
    }

    /**
     * Checks run in order: source account (in sendInBackground), destination, amount.
     */
    protected void submit() {
        if (getDestination().length() == 0) {
            MBanking.getNavigator().showMessage(StringTable.getString(500));
        } else if (amountField.getInputText().length() == 0) {
            MBanking.getNavigator().showMessage(StringTable.getString(507));
        } else {
            boolean[] flags = new boolean[1];
            confirmBox.getSelectedFlags(flags);
            confirmed = flags[0];
            store = MBanking.getAppContext().getTransferStore();
            sendInBackground();
        }
    }

    protected void resetConfirm() {
    }

    /**
     * Marks the source account, so the final reply adjusts its balance.
     */
    protected void markPending() {
        AccountRecord source = (AccountRecord) AppState.records.get(ArabicText.decodeDigits(
                listField.getItemString(listField.getSelectedIndex())));
        source.setActive(false);
    }

    public void onSuccess(int t) {
        markPending();
        resetConfirm();
        super.onSuccess(t);
    }

    protected BaseScreen getNextScreen() {
        return this;
    }

    protected BaseScreen getReturnScreen() {
        return this;
    }

    /**
     * Called with the destination the bank names in its answer to the inquiry: shows the confirm
     * screen.
     */
    public void onReply(TransferDestinationRecord recipient) {
        reply = recipient;
        MBanking.getNavigator().show(createConfirmScreen());
    }

    protected TransferDestinationRecord getReply() {
        return reply;
    }

    protected BaseScreen createConfirmScreen() {
        return new TransferConfirmScreen((AccountTransferRecord) record, getReply());
    }
}
