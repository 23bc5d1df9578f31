/*
 * Confirm runs submit unless AppState reports the app blocked, in which case the login screen and
 * an alert appear instead. sendInBackground starts RequestSendTask, which calls fillRecord, then
 * fillRequest, then sendRequest; that order matters because fillRequest copies the code that
 * saving in fillRecord assigns. sendRequest picks the SMS or socket client, and on success shows
 * the next screen, stamps AppState.lastSendTime and calls onSuccess. A SendFailedException ends in
 * onSmsFailed; an AppException offers an SMS retry screen when canRetry allows, else onSendFailed.
 * Subclasses steer the flow through the overridable hooks.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStoreException;

import mobile.banking.MBanking;

/**
 * Base for screens that send a request and track it in a stored Request record. Subclasses create
 * the record and the request and assign store, which onSmsFailed and onSendFailed save into.
 */
public abstract class RequestScreen extends BaseScreen {
    protected UiForm form;
    protected Command confirmCommand;
    protected BankRequest request;
    protected StoredRequestRecord record;
    protected DataStore store;

    protected abstract StoredRequestRecord createRecord();

    protected abstract BankRequest createRequest();

    protected abstract void submit();

    public RequestScreen() {
        // The constructor calls overridable methods (the labels and addExtraCommands), so subclass
        // overrides run before the subclass's own fields are initialized.
        backCommand = new Command(getPrimaryLabel(), Command.BACK, 2);
        confirmCommand = new Command(getSecondaryLabel(), Command.OK, 2);
        buildForm();
    }

    protected String getPrimaryLabel() {
        return StringTable.getString(150);
    }

    protected String getSecondaryLabel() {
        return StringTable.getString(151);
    }

    protected void buildForm() {
        form = new UiForm("", UiConstants.formStyle);
        form.setCommandListener(this);
        form.addCommand(backCommand);
        // Commands from addExtraCommands are added between back and confirm.
        addExtraCommands();
        form.addCommand(confirmCommand);
    }

    protected void addExtraCommands() {
    }

    public Displayable getDisplayable() {
        return form;
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == confirmCommand) {
            if (!AppState.isBlocked()) {
                submit();
            } else {
                MBanking.getNavigator().show(new LoginScreen());
                MBanking.getNavigator().showAlert(
                        StringTable.getString(459));
            }
        } else {
            super.commandAction(command, displayable);
        }
    }

    protected void sendInBackground() {
        MBanking.getNavigator().showProgress(
                StringTable.getString(496));
        try {
            // If starting the thread throws, only the progress indicator is hidden; no alert is
            // shown.
            new Thread(new RequestSendTask(this)).start();
        } catch (Exception ex) {
            MBanking.getNavigator().hideProgress();
        }
    }

    protected void showFailure() {
        MBanking.getNavigator().hideProgress();
        MBanking.getNavigator().showAlert(
                StringTable.getString(268));
    }

    private void fillRequest() {
        request.setUserId(AppState.userId);
        request.setSourceAccount(AppState.userKey);
        // The code here is the value store.save returned in fillRecord, so fillRecord must have
        // run first.
        request.setSequence(this.record.getCode());
        request.setAccountNumber(this.record.getAccountNumber());
        request.setResend(false);
        request.setProtocolVersion(SettingsRecord.clientVersion);
        request.setKey(this.record.getKey());
    }

    protected void sendRequest(int mode) throws RecordStoreException {
        try {
            // Mode 0 sends by SMS (the SMS client), and any other mode over the internet (the
            // socket client).
            if (mode == 0) {
                MBanking.getTaskRegistry().send(request);
            } else {
                MBanking.getSocketClient().send(request);
            }
            // The next screen appears before lastSendTime and onSuccess; a null next screen leaves
            // the current one showing.
            BaseScreen next = getNextScreen();
            if (next != null) {
                MBanking.getNavigator().show(next);
            }
            AppState.lastSendTime = System.currentTimeMillis();
            onSuccess(mode);
        } catch (SendFailedException ex) {
            onSmsFailed();
        } catch (AppException ex) {
            MBanking.getNavigator().hideProgress();
            if (canRetry()) {
                try {
                    // After a short pause the retry prompt is shown; its OK calls retryBySms and
                    // going back calls onSendFailed. Exceptions here are swallowed.
                    Thread.sleep(100);
                    MBanking.getNavigator().show(
                            new SmsRetryScreen(this, getRetryMessage()));
                } catch (Exception ignored) {
                }
            } else {
                onSendFailed();
                MBanking.getNavigator().showAlert(StringTable.getString(14));
            }
        }
    }

    protected void onSmsFailed() throws RecordStoreException {
        MBanking.getNavigator().show(getReturnScreen());
        MBanking.getNavigator().showAlert(StringTable.getString(20));
        // The record is saved only after the return screen and alert are shown; a
        // RecordStoreException from save propagates to the caller.
        record.setStatus("SF");
        record.setResultCode("103");
        store.save(record);
    }

    protected String getRetryMessage() {
        return StringTable.getString(490);
    }

    protected void retryBySms() {
        MBanking.getNavigator().showProgress(StringTable.getString(499));
        new RequestSmsRetryThread(this).start();
    }

    protected void onSendFailed() throws RecordStoreException {
        MBanking.getNavigator().show(getReturnScreen());
        // "IF" with "104" marks an AppException when no retry is allowed. Unlike onSmsFailed, no
        // alert is shown here; sendRequest shows it afterwards.
        record.setStatus("IF");
        record.setResultCode("104");
        store.save(record);
    }

    protected boolean canRetry() {
        return true;
    }

    public void onSuccess(int mode) {
        showSuccessMessage();
    }

    public void showSuccessMessage() {
        MBanking.getNavigator().showMessage(
                StringTable.getString(488), true);
    }

    protected BaseScreen getReturnScreen() {
        return parentScreen;
    }

    protected BaseScreen getNextScreen() {
        return parentScreen;
    }

    private void fillRecord() {
        DateUtil.captureCurrentTime();
        // Request types 7, 9, 24 and 26 skip the date, status, account number and key, keeping
        // whatever the subclass set on the record; the time and the save still apply. For example
        // StatementFormBase builds a type-9 record with its own key, which is kept here.
        if (request.getRequestType() != 7
                && request.getRequestType() != 9
                && request.getRequestType() != 24
                && request.getRequestType() != 26) {
            record.setYear(DateUtil.year);
            record.setDay(DateUtil.day);
            record.setMonth(DateUtil.month);
            record.setStatus("W");
            record.setAccountNumber(MBanking.getAppContext().getProfile()
                    .getAccountNumber());
            // A fresh key: 128 random bytes encoded with Codec, later copied into the request by
            // fillRequest.
            record.setKey(new String(Codec.encode(CryptoUtil.randomBytes(128))));
        }
        record.setTime(new StringBuffer().append(DateUtil.hour).append(":")
                .append(DateUtil.minute).append(":")
                .append(DateUtil.second).toString());
        // Saving stores the record, and its returned value becomes the record code.
        record.setCode(store.save(record));
    }

    /**
     * These static helpers let RequestSendTask, in the same package, run the private fill steps.
     */
    static void fillRecordOf(RequestScreen screen) {
        screen.fillRecord();
    }

    static void fillRequestOf(RequestScreen screen) {
        screen.fillRequest();
    }

}
