package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class CredentialChangeForm extends RequestScreen
{
    protected TextFieldItem currentField =new TextFieldItem(StringTable.getString(322),
                                                               "",
                                                               16,
                                                               TextField.PASSWORD),
                                                               newField,
                                                               confirmField;

    public CredentialChangeForm()
    {
        ViewUtils.setInputStyle(currentField,3);
        form.append(currentField,UiConstants.aA);

        initFields();
    }

    protected void initFields()
    {
        // TextField.ANY shows the new values in plain text, unlike the current value.
        newField = new TextFieldItem(StringTable.getString(561), "",16,TextField.ANY);
        confirmField = new TextFieldItem(StringTable.getString(562), "",16,TextField.ANY);

        form.append(newField,UiConstants.aA);
        form.append(confirmField,UiConstants.aA);

        form.appendText(StringTable.getString(560),UiConstants.v);
        form.setTitle(StringTable.getString(445));
    }

    /**
     * The new value goes into value5 and the current value into code4. AppState.newCredential is
     * set before the send, whatever the outcome.
     */
    protected BankRequest createRequest()
    {
        CredentialChangeRequest request = new CredentialChangeRequest();
        request.setNewCredential(newField.getText2());
        request.setCurrentCredential(currentField.getText2());

        AppState.newCredential = newField.getText2();
        return request;
    }

    protected StoredRequestRecord createRecord()
    {
        return new RequestRecord();
    }

    protected BaseScreen getNextScreen()
    {
        return this;
    }

    /**
     * Requires a non-empty current value. A new value of 7 or fewer characters is accepted only
     * when it is numeric and equals AppState.savedCredential. After that, the confirmation must
     * match.
     */
    protected void submit()
    {
        if (currentField.getText2().length()>0)
        {
            if ((newField.getText2().length()<=7) &&
                (!CodeUtils.isNumeric(newField.getText2())||!newField.getText2().equals(AppState.savedCredential)))
                MBanking.getNavigator().showMessage(StringTable.getString(557));
            else
                if (newField.getText2().equals(confirmField.getText2()))
                {
                    request = createRequest();
                    record = createRecord();
                    store = MBanking.getAppContext().getPendingRequests();
                    sendInBackground();
                }
            else
                MBanking.getNavigator().showMessage(StringTable.getString(556));
        }
        else
            MBanking.getNavigator().showMessage(StringTable.getString(314));
    }

    protected BaseScreen getReturnScreen()
    {
        return this;
    }
}
