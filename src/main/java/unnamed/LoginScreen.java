package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

/**
 * Login screen: user name and password. Nothing is sent from the constructor, because the
 * transports are built after the first screen; the type-0 request goes out from LoginSendThread, and
 * LoginReplyTask calls onLoginAccepted after a good reply.
 */
public class LoginScreen extends RequestScreen {
    protected TextFieldItem nameField, passwordField;

    public LoginScreen() {
        nameField = new TextFieldItem(StringTable.getString(460), AppState.loginName, 16, TextField.ANY);
        passwordField = new TextFieldItem(StringTable.getString(461), "", 16, TextField.PASSWORD);
        ViewUtils.setInputMode(passwordField, 3);
        form.append(nameField, UiConstants.valueFieldStyle);
        form.append(passwordField, UiConstants.valueFieldStyle);
        // There is no way back past the login.
        form.removeCommand(backCommand);
        form.setTitle(StringTable.getString(12));
    }

    protected BankRequest createRequest() {
        return new LoginRequest();
    }

    protected StoredRequestRecord createRecord() {
        return new RequestRecord();
    }

    public void commandAction(Command command, Displayable displayable) {
        // The session check of RequestScreen does not apply before the login.
        if (command == confirmCommand) {
            submit();
        } else {
            super.commandAction(command, displayable);
        }
    }

    /**
     * The name and password travel as the user id and key of the request header.
     */
    protected void submit() {
        AppState.loginName = nameField.getInputText();
        AppState.password = passwordField.getInputText();
        AppState.userId = AppState.loginName;
        AppState.userKey = AppState.password;
        request = createRequest();
        record = createRecord();
        store = MBanking.getAppContext().getRequestStore();
        MBanking.getNavigator().showProgress(StringTable.getString(496));
        new LoginSendThread(this).start();
    }

    /**
     * Runs in LoginSendThread. The record keeps only the key the reply is decrypted with: the profile
     * that fillRecord reads arrives with the reply.
     */
    static void sendLogin(LoginScreen screen) throws Exception {
        screen.record.setStatus("W");
        screen.record.setKey(new String(Codec.encode(CryptoUtil.randomBytes(128))));
        screen.record.setCode(screen.store.save(screen.record));
        fillRequestOf(screen);
        screen.sendRequest(AppConfig.mode);
    }

    protected BaseScreen getNextScreen() {
        return this;
    }

    protected BaseScreen getReturnScreen() {
        return this;
    }

    /**
     * Called by LoginReplyTask after a good login reply; keeps the status (nonzero lets the payee
     * list be fetched) and shows the main menu.
     */
    public static void onLoginAccepted(String statusText) {
        SettingsRecord.status = Integer.parseInt(statusText);
        MBanking.getNavigator().show(MainMenuScreen.getMainMenu());
    }
}
