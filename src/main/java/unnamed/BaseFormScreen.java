/*
 * Base for card-service forms. The no-argument constructor fills a popup with every stored card
 * and adds a numeric PIN field, or fails with EmptyListException when no card exists. Send leads
 * through commandAction and validateAndSubmit to the subclass's submit, which sets request,
 * recordEntry and storage before calling sendInBackground. prepareRecord saves the entry and keeps
 * its id and session key, which fillRequest copies into the request, so fillRequest relies on
 * prepareRecord having run. send dispatches the request and routes the outcome to onSuccess,
 * onFailure, the retry screen or onReject.
 */
package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

public abstract class BaseFormScreen extends BaseScreen
{
    /**
     * Loaded in the same order as the cardList entries, so the list's selected index always reads
     * the matching card here.
     */
    protected BaseRecord[] cards;

    protected UiForm screen = new UiForm("", UiConstants.formStyle);

    protected TextFieldItem pinField;

    protected ChoiceGroup cardList;

    protected Command sendCommand;

    private Command cardDetailsCommand;

    /**
     * Set by the subclass's submit before any send; fillRequest, prepareRecord, onFailure and
     * onReject dereference it without a null check.
     */
    protected CardServiceRequest request;

    protected RecordEntry recordEntry;

    protected AppRecordStore storage;

    protected abstract void submit();

    /**
     * mode is unused; only commands are created, and cards, cardList and pinField stay null.
     */
    public BaseFormScreen(int mode)
    {
        initCommands();
    }

    /**
     * Runs from both constructors, so an override executes before the subclass's own fields and
     * constructor body are set up and may only touch what this class has already built, such as
     * screen.
     */
    protected void initCommands()
    {
        this.backCommand = new Command(StringTable.getString(150), Command.BACK, 2);
        this.sendCommand = new Command(StringTable.getString(151), Command.OK, 2);
        this.screen.setCommandListener(this);
        this.screen.addCommand(this.backCommand);
        this.screen.addCommand(this.sendCommand);
    }

    public BaseFormScreen()
    {
        try
        {
            // -1 and null are passed to the card store as given; the result is kept in cards and
            // drives both the list and every later index lookup.
            this.cards = MBanking.getAppContext().getCardStore().loadAll(new CardRecord().getClass(), -1, null);
            int count = this.cards.length;
            if (count == 0) {
                // Control jumps straight to the catch block, so with zero cards no command, list
                // or PIN field is created.
                throw new EmptyListException();
            }
            initCommands();
            // The PIN field takes at most 12 characters, numeric and masked; getPinLabel is
            // overridable and is called here during construction.
            this.pinField = new TextFieldItem(getPinLabel(), "", 12, TextField.NUMERIC | TextField.PASSWORD, UiConstants.inputStyle);

            this.cardList = new ChoiceGroup(StringTable.getString(485), Choice.POPUP, UiConstants.choiceGroupStyle);

            this.cardDetailsCommand = new Command(StringTable.getString(495), Command.ITEM, 2);
            for (int i = 0; i < count; i++) {
                this.cardList.appendLabel(((CardRecord) this.cards[i]).getName(), null, UiConstants.choiceItemStyle);
            }
            this.screen.append(this.cardList);
            this.screen.append(this.pinField);
            this.screen.addCommand(this.cardDetailsCommand);
        }
        catch (Throwable thrown)
        {
            // EmptyListException is a checked Throwable, and rethrow lets it leave this
            // constructor undeclared; MainMenuScreen.performAction catches it to show a message.
            throw rethrow(thrown);
        }
    }

    protected String getPinLabel()
    {
        return StringTable.getString(494);
    }

    public Displayable getDisplayable()
    {
        return this.screen;
    }

    public void commandAction(Command command, Displayable displayable)
    {
        // While locked, the user is sent to the transfer form. Card type "1" goes to validation;
        // other cards open CardDetailsPromptScreen first.
        if (command == this.sendCommand)
            if (!AppState.isSessionExpired())
            {
                // The selected list index points into cards because both were filled in the same
                // loop order.
                CardRecord card = (CardRecord) this.cards[this.cardList.getSelectedIndex()];
                if (card.getType().equals("1"))
                    validateAndSubmit();
                else {
                    MBanking.getNavigator().show(new CardDetailsPromptScreen(card, this));
                    MBanking.getNavigator().showMessage(StringTable.getString(486));
                }
            }
            else {
                // An expired session drops the form, opens LoginScreen and shows message 459.
                MBanking.getNavigator().show(new LoginScreen());
                MBanking.getNavigator().showMessage(StringTable.getString(459));
            }
        else if (command == this.cardDetailsCommand)
        {
            CardRecord card = (CardRecord) this.cards[this.cardList.getSelectedIndex()];
            MBanking.getNavigator().show(new CardDetailsPromptScreen(card, this));
        }
        else {
            super.commandAction(command, displayable);
        }
    }

    protected void validateAndSubmit()
    {
        // At least four characters are required: "123" shows message 487, while "1234" reaches
        // submit.
        if (this.pinField.getInputText().length() > 3)
            submit();
        else
            MBanking.getNavigator().showMessage(StringTable.getString(487));
    }

    protected void sendInBackground()
    {
        // Progress is shown before the thread starts; if starting it throws, the catch hides the
        // progress again so the screen is not left blocked.
        MBanking.getNavigator().showProgress(StringTable.getString(496));
        try
        {
            new Thread(new FormSendTask(this)).start();
        }
        catch (Exception e)
        {
            MBanking.getNavigator().hideProgress();
        }
    }

    protected void fillRequest()
    {
        // Request type 15 carries no card data, so only the service and entry fields below are
        // filled for it.
        if (this.request.getRequestType() != 15)
        {
            CardRecord card = (CardRecord) this.cards[this.cardList.getSelectedIndex()];
            // Separators are stripped from the stored number, e.g. "1234-5678" becomes "12345678".
            this.request.setCardNumber(CodeUtils.removeChars(card.getCardNumber(), new char[]{'-', '#'}));
            this.request.setExpiryDate(card.getCvv2());
            this.request.setPin(CodeUtils.removeChar(card.getExpiry(), '/'));
            this.request.setPassword(this.pinField.getInputText());
        }
        this.request.setServiceNumber(AppState.serviceNumber);
        // An "@" service number marks the code too: number "@100" with code "45" gives service
        // code "@45".
        if (AppState.serviceNumber.startsWith("@"))
            this.request.setServiceCode(new StringBuffer().append("@").append(AppState.serviceCode).toString());
        else {
            this.request.setServiceCode(AppState.serviceCode);
        }
        // The id and session key come from prepareRecord, which saves the entry and stores them;
        // for type 15 the session key is whatever the entry already held.
        this.request.setSequence(this.recordEntry.getId());
        this.request.setSourceAccount(this.recordEntry.getSourceAccount());
        this.request.setResend(false);
        this.request.setProtocolVersion(SettingsRecord.protocolVersion);
        this.request.setSessionKey(this.recordEntry.getSessionKey());
    }

    protected void send(int channel) throws RecordStoreException
    {
        try
        {
            // Channel 0 sends by SMS (the SMS client); any other value sends over the internet (the
            // socket client).
            if (channel==0){
                MBanking.getTaskRegistry().send(this.request);

            }else{
                MBanking.getSocketClient().send(this.request);
            }
            // The next screen appears before the success notice; a null next screen keeps the
            // current display.
            BaseScreen nextScreen = getNextScreen();
            if (nextScreen != null)
                MBanking.getNavigator().show(nextScreen);
            AppState.lastRequestTime = System.currentTimeMillis();
            onSuccess();
        }
        catch (SendFailedException e) {
            onFailure();
        }
        catch (AppException e)
        {
            MBanking.getNavigator().hideProgress();
            // With the default shouldRetry of true, the retry screen opens with getErrorMessage;
            // an override returning false marks the entry rejected and shows message 14.
            if (shouldRetry())
                MBanking.getNavigator().show(new CardSmsRetryScreen(this, getErrorMessage()));
            else {
                onReject();
                MBanking.getNavigator().showMessage(StringTable.getString(14));
            }
        }
    }

    protected void onSuccess()
    {
        MBanking.getNavigator().showNotice(StringTable.getString(488), true);
    }

    protected void onFailure() throws RecordStoreException
    {
        // A send failure returns to the fallback screen, then saves the entry with status "SF" and
        // result "103".
        MBanking.getNavigator().show(getFallback());
        MBanking.getNavigator().showMessage(StringTable.getString(20));
        this.recordEntry.setStatus("SF");
        this.recordEntry.setResultCode("103");
        this.storage.save(this.recordEntry);
    }

    protected String getErrorMessage()
    {
        return StringTable.getString(490);
    }

    protected void startSyncTask()
    {
        MBanking.getNavigator().showProgress(StringTable.getString(499));
        new FormSmsRetryThread(this).start();
    }

    protected void onError()
    {
        MBanking.getNavigator().hideProgress();
        MBanking.getNavigator().showMessage(StringTable.getString(268));
    }

    protected void onReject() throws RecordStoreException
    {
        // A rejection returns to the fallback screen and saves the entry with status "IF" and
        // result "104".
        MBanking.getNavigator().show(getFallback());
        this.recordEntry.setStatus("IF");
        this.recordEntry.setResultCode("104");
        this.storage.save(this.recordEntry);
    }

    protected boolean shouldRetry()
    {
        return true;
    }

    /**
     * Both this and getNextScreen default to parentScreen; subclasses override them to change
     * where failure and success lead.
     */
    protected BaseScreen getFallback()
    {
        return this.parentScreen;
    }

    protected BaseScreen getNextScreen()
    {
        return this.parentScreen;
    }

    protected boolean isOwnBankCard()
    {
        String number = ((CardRecord) this.cards[this.cardList.getSelectedIndex()]).getCardNumber();
        // The prefix joins characters 0-3 and 5-6, skipping the separator at index 4:
        // "1234-5678-9012-3456" gives "123456".
        String prefix = number.substring(0, 4) + number.substring(5, 7);
        if (prefix.equals("639347"))
            return true;
        if (prefix.equals("502229")) {
            return true;
        }
        return false;
    }

    protected void prepareRecord() throws RecordStoreException
    {
        // DateUtil's static fields are captured once here, so the date and time written below come
        // from the same moment.
        DateUtil.captureCurrentTime();
        if (this.request.getRequestType() != 15)
        {
            CardRecord card = (CardRecord) this.cards[this.cardList.getSelectedIndex()];
            // In the 19-character dashed form, characters 15-18 are the last four digits:
            // "1234-5678-9012-3456" gives "3456".
            this.recordEntry.setCardSuffix(card.getCardNumber().substring(15, 19));
            this.recordEntry.setYear(DateUtil.year);
            this.recordEntry.setDay(DateUtil.day);
            this.recordEntry.setMonth(DateUtil.month);
            this.recordEntry.setStatus("W");
            this.recordEntry.setOwner(MBanking.getAppContext().getProfile().getUsername());
            // A fresh 128-byte random key is drawn for each new entry and kept in encoded text
            // form.
            byte[] key = CryptoUtil.randomBytes(128);
            this.recordEntry.setSessionKey(new String(Codec.encode(key)));
        }
        StringBuffer time = new StringBuffer();
        time.append(DateUtil.hour);
        time.append(":");
        time.append(DateUtil.minute);
        time.append(":");
        time.append(DateUtil.second);
        this.recordEntry.setTime(time.toString());
        // save returns the record id, which is kept on the entry so fillRequest can use it as the
        // sequence number.
        int id = this.storage.save(this.recordEntry);
        this.recordEntry.setId(id);
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
            throws T
    {
        // The unchecked cast erases to Throwable, so any throwable leaves unchanged; the
        // RuntimeException return type lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
