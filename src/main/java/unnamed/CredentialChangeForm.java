/*
 * Form that changes a stored credential. It takes the current value and a new value entered twice,
 * validates them, and then builds a CredentialChangeRequest, saves a record in the pending-request
 * store and sends it in the background. The form lays out fields in order: current, new, confirm,
 * then a hint text.
 */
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
        ViewUtils.setInputMode(currentField,3);
        form.append(currentField,UiConstants.valueFieldStyle);

        // currentField is created by its field initializer and appended before initFields runs, so
        // it stays first on the form.
        initFields();
    }

    protected void initFields()
    {
        // TextField.ANY shows the new values in plain text, unlike the current value.
        newField = new TextFieldItem(StringTable.getString(561), "",16,TextField.ANY);
        confirmField = new TextFieldItem(StringTable.getString(562), "",16,TextField.ANY);

        form.append(newField,UiConstants.valueFieldStyle);
        form.append(confirmField,UiConstants.valueFieldStyle);

        form.appendText(StringTable.getString(560),UiConstants.formTextStyle);
        form.setTitle(StringTable.getString(445));
    }

    protected BankRequest createRequest()
    {
        CredentialChangeRequest request = new CredentialChangeRequest();
        request.setNewCredential(newField.getInputText());
        request.setCurrentCredential(currentField.getInputText());

        // The new value is kept in AppState when the request is built, before any reply arrives.
        AppState.newCredential = newField.getInputText();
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

    protected void submit()
    {
        if (currentField.getInputText().length()>0)
        {
            // A new value of 8 or more characters passes this check. One of 7 or fewer passes only
            // when it is numeric and equal to AppState.savedCredential. For example, "1234" is
            // rejected unless the saved credential is exactly "1234".
            if ((newField.getInputText().length()<=7) &&
                (!CodeUtils.isNumeric(newField.getInputText())||!newField.getInputText().equals(AppState.savedCredential)))
                MBanking.getNavigator().showMessage(StringTable.getString(557));
            else
                if (newField.getInputText().equals(confirmField.getInputText()))
                {
                    // request, record and store must all be set before sendInBackground is called.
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
