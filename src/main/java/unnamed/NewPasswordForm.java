/*
 * Form that sets a new login password. It takes a PIN and a new password entered twice, and then
 * sends a LoginPasswordChangeRequest in the background. With required false, the PIN field is left
 * off the form, filled from AppState.defaultPin, and an extra hint is shown.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class NewPasswordForm extends RequestScreen
{
 protected TextFieldItem pinField,
 									passwordField,
 									confirmField;
 protected boolean required;

public NewPasswordForm()
{
	this(true);
}

public NewPasswordForm(boolean required)
{
	this.required = required;
	pinField = new TextFieldItem(StringTable.getString(321),
															"",16,TextField.PASSWORD);
	// The hidden PIN field still exists and createRequest reads it, so its preset value becomes
	// the current password.
	if(required)
	{
		ViewUtils.setInputMode(pinField,3);
		form.append(pinField,UiConstants.valueFieldStyle);
	}
	else
		pinField.setInputText(AppState.defaultPin);

	initFields();
 }

protected void initFields()
{
	passwordField = new TextFieldItem(StringTable.getString(320),
																		  "",16,TextField.PASSWORD);

	confirmField = new TextFieldItem(StringTable.getString(319),
																			 "",16,TextField.PASSWORD);

	ViewUtils.setInputMode(passwordField,3);
	ViewUtils.setInputMode(confirmField,3);

	form.append(passwordField,UiConstants.valueFieldStyle);
	form.append(confirmField,UiConstants.valueFieldStyle);
	// The hint is appended only in the not-required case, after both password fields.
	if (!required)
		form.appendText(StringTable.getString(318),							 								UiConstants.formTextStyle);
	form.setTitle(StringTable.getString(444));
 }

 private boolean isInputValid()
 {
 	return true;
 }

 protected BankRequest createRequest()
 {
 	LoginPasswordChangeRequest request = new LoginPasswordChangeRequest();
 	request.setNewPassword(passwordField.getInputText());
 	request.setCurrentPassword(pinField.getInputText());

 	// The new password is kept in AppState when the request is built, before it is sent.
 	AppState.newPassword = passwordField.getInputText();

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
 	if (isInputValid())
 	{
 		// Passwords need at least 5 characters. A 4-character entry gets message 317, and a
 		// mismatch with the confirmation gets message 312.
 		if (passwordField.getInputText().length() > 4)
 		{
 			if (passwordField.getInputText().equals(confirmField.getInputText()))
 			{
 	 	  	request = createRequest();
 	 	 		record = createRecord();
 	 	 		store = MBanking.getAppContext().getPendingRequests();
 	 	 		sendInBackground();
 	 		}
 	 		else
 	 			MBanking.getNavigator().showMessage(StringTable.getString(312));
 	 	}
 	 	else
 				MBanking.getNavigator().showMessage(StringTable.getString(317));
	}
 }

 protected BaseScreen getReturnScreen()
 {
 	return this;
 }

}
