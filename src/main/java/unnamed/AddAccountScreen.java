/*
 * Screen for adding an account by number, with a decimal input and a hint label. submit validates
 * the number and, if it isn't cached, sends an account inquiry in the background and keeps a
 * RequestRecord in the sent-request store. The input is shown with encoded digits and checked and
 * sent with decoded ones. Next and return screens are this screen; going back refreshes the parent
 * AccountListScreen.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class AddAccountScreen extends RequestScreen implements ItemChangeListener
{
    private TextFieldItem nameInput;

    public AddAccountScreen()
    {
        // Decimal input of at most 22 characters.
        this.nameInput = new TextFieldItem(StringTable.getString(448), "", 22, TextField.DECIMAL);

        this.form.append(this.nameInput, UiConstants.inputStyle);
        TextLabel label = new TextLabel("", StringTable.getString(205), UiConstants.labelStyle);

        this.form.append(label);
        // Registers this screen as listener, so onItemChanged re-encodes the digits as they are
        // typed.
        this.form.setResultListener(this);
    }

    /**
     * The name must pass isAccountNumber and must not already be a key in AppState.itemRecords;
     * otherwise a message is shown and nothing is sent.
     */
    protected void submit()
    {
        // the accounts are keyed with digits decoded, as createRequest sends them
        String name = ArabicText.decodeDigits(this.nameInput.getInputText());
        if (CodeUtils.isAccountNumber(name))
        {
            AccountRecord existing = (AccountRecord) AppState.itemRecords.get(name);
            if (existing == null)
            {
                this.store = MBanking.getAppContext().getSentRequestStore();
                this.request = createRequest();
                this.record = createRecord();
                sendInBackground();
            }
            else {
                MBanking.getNavigator().showMessage(StringTable.getString(168));
            }
        }
        else {
            MBanking.getNavigator().showMessage(StringTable.getString(164));
        }
    }

    protected StoredRequestRecord createRecord()
    {
        return new RequestRecord();
    }

    protected void goBack()
    {
        ((AccountListScreen) this.parentScreen).refresh();
        super.goBack();
    }

    protected BankRequest createRequest()
    {
        // The inquiry carries the number with decoded digits, the same form submit checks against
        // the cache.
        AccountInquiryRequest flagged = new AccountInquiryRequest();
        flagged.setValue(ArabicText.decodeDigits(this.nameInput.getInputText()));
        flagged.setFlag(AccountInquiryRequest.FLAG_OFF);
        return flagged;
    }

    public void onItemChanged(FieldItem item)
    {
        // Reacts only to the number field; other items are ignored.
        if (item == this.nameInput)
            this.nameInput.setInputText(ArabicText.encodeDigits(this.nameInput.getInputText()));
    }

    protected String getSecondaryLabel()
    {
        return StringTable.getString(208);
    }

    protected BaseScreen getNextScreen()
    {
        return this;
    }

    protected BaseScreen getReturnScreen()
    {
        return this;
    }
}
