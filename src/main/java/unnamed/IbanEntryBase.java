/*
 * Entry screen for a named account destination. It has a description field and a number field, a
 * back command and a submit command. Submitting checks the other input first and then the number
 * format, and only then starts the background task. That task saves a TransferDestinationRecord
 * under the parent form's destination record id and returns to the parent. Labels, title, header
 * and the checks come from overridable methods, so a subclass can change them while keeping the
 * flow.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import mobile.banking.MBanking;

public class IbanEntryBase extends BaseScreen implements ItemChangeListener
{
   protected UiForm screen;
   protected Command submitCommand;
   protected TextFieldItem ibanField,
                           descriptionField;

   public IbanEntryBase()
   {
      screen = new UiForm("",UiConstants.entryFormStyle);

      // The constructor calls the overridable label, header and title methods. A subclass's
      // versions therefore run here, before the subclass constructor body runs.
      descriptionField = new TextFieldItem(getDescriptionLabel(),
                                           "",
                                           22,
                                           TextField.ANY);

      ibanField = new TextFieldItem(getIbanLabel(),
                                    "",
                                    22,
                                    TextField.DECIMAL);

      // submitCommand, a SCREEN command, is the one that submits.
      backCommand = new Command(getBackLabel(),Command.BACK,2);
      submitCommand = new Command(getSubmitLabel(),Command.SCREEN,2);
      screen.append(descriptionField,UiConstants.descriptionFieldStyle);
      screen.append(ibanField,UiConstants.valueFieldStyle);

      addHeaderInfo();
      // Registers this screen for item changes, so onItemChanged sees each edit of the number
      // field.
      screen.setResultListener(this);
      screen.setCommandListener(this);
      screen.addCommand(backCommand);
      screen.addCommand(submitCommand);
      screen.setTitle(getTitleText());
   }

    protected void addHeaderInfo()
   {
      TextLabel hint = new TextLabel("", StringTable.getString(205), UiConstants.formTextStyle);
      screen.append(hint);
   }

    protected String getTitleText()
    {
      return StringTable.getString(533);
    }

    protected String getDescriptionLabel()
    {
       return StringTable.getString(531);
    }

    protected String getIbanLabel()
    {
       return StringTable.getString(525);
    }

    public Displayable getDisplayable()
    {
       return screen;
    }

    protected String getBackLabel()
    {
      return StringTable.getString(150);
    }

    protected String getSubmitLabel()
    {
      return StringTable.getString(145);
    }

    public void commandAction(Command c, Displayable s)
    {
      if (c == submitCommand)
      {
         // The input check comes first. With the defaults here it always passes, so only the
         // number format can reject.
         if (isInputValid())
            if (isValidIbanFormat(ibanField.getInputText()))
            	startBackgroundTask();
          	else
				MBanking.getNavigator().showMessage(getInvalidIbanMessage());
         else
            MBanking.getNavigator().showMessage(getInvalidInputMessage());

      }
      else
      	super.commandAction(c, s);
    }

    protected String getInvalidInputMessage()
    {
    	// An empty string by default. Subclasses that can fail isInputValid supply their own text.
    	return "";
    }

    protected String getInvalidIbanMessage()
    {
		return StringTable.getString(508);
	}

    protected boolean isInputValid()
    {
	  return true;
    }

    /**
     * parentScreen must be an AbstractTransactionForm. Its destinationAdded flag is cleared before leaving.
     */
    protected void goBack()
    {
		((AbstractTransactionForm)parentScreen).setDestinationAdded(false);
		super.goBack();
    }

    /**
     * Stores the description and decoded digits under the parent's destination record id, tells the
     * parent a destination was added, and returns to it.
     */
    protected void runBackgroundTask()
    {
	  String iban = ArabicText.decodeDigits(ibanField.getInputText());
	  TransferDestinationRecord record = new TransferDestinationRecord();
	  record.setDetail(descriptionField.getInputText());
      record.setReference(iban);
      AppState.saveRecord(record,((AbstractTransactionForm)parentScreen).getDestinationRecordId());
      ((AbstractTransactionForm)parentScreen).setDestinationAdded(true);
      MBanking.getNavigator().show(parentScreen);
    }

   public void onItemChanged(FieldItem item)
   {
    // Each edit re-encodes the digits for display. runBackgroundTask decodes them again before
    // saving.
    if (item == ibanField)
      ibanField.setInputText(ArabicText.encodeDigits(ibanField.getInputText()));
   }

   /**
    * The base rule delegates to CodeUtils.isAccountNumber on the text as shown.
    */
   protected boolean isValidIbanFormat(String iban)
   {
   	return CodeUtils.isAccountNumber(iban);
   }


}
