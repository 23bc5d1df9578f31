/*
 * Variant of the destination screen for a 24-digit IBAN body and the account holder's name. It
 * checks the number with the mod-97 rule and keeps the bank name found on success, for the title.
 */
package unnamed;

import java.math.BigInteger;

import javax.microedition.lcdui.TextField;

public class IbanEntryForm extends IbanEntryBase implements ItemChangeListener
{
	private String bankName;

	public IbanEntryForm()
	{
      // These run after the base constructor, so they replace the DECIMAL and 22-character
      // settings made there.
      ibanField.setConstraints(TextField.NUMERIC);
      ibanField.setMaxSize(24);
    }

    protected String getDescriptionLabel()
    {
       return StringTable.getString(538);
    }

    protected String getIbanLabel()
    {
       return StringTable.getString(550);
    }

    protected boolean isInputValid()
	{
      // The name must contain a space. Without one, indexOf gives -1 and substring(0,-1) throws,
      // giving false. For example, "ab cd" passes and "abcd" fails. A null text also lands in the
      // catch.
      try
      {
			String holderName = descriptionField.getInputText();
			holderName.substring(0,holderName.indexOf(" "));
			holderName.substring(holderName.indexOf(" ")+1);
			return true;
      }
      catch (Exception e)
      {
        return false;
      }
    }

    protected void addHeaderInfo()
   {
   }

    protected String getTitleText()
    {
    	return StringTable.getString(549);
    }

    protected boolean isValidIbanFormat(String iban)
	{
		// The 24 digits are decoded and prefixed with "1827" before the check.
		return isValidIban("1827"+ArabicText.decodeDigits(iban));
	}

	protected String getInvalidInputMessage()
   {
		return StringTable.getString(504);
	}

    protected String getInvalidIbanMessage()
    {
    	return StringTable.getString(503);
    }

    public boolean isValidIban(String accountNumber)
    {
    	String iban = accountNumber;
    	// A text starting with "IR" has those two letters replaced by the same prefix, so both
    	// forms reach the same check.
    	if (accountNumber.startsWith("IR"))
    		iban = "1827"+accountNumber.substring(2);
    	try
    	{
    		// The first 6 characters move to the end and the whole string is read as one integer.
    		// Any non-digit, or a string shorter than 6 characters, throws and gives false.
    		BigInteger number = new BigInteger(iban.substring(6)+
    																			 	iban.substring(0,6));

    		// Valid only when the remainder modulo 97 is exactly 1. bankName is set only on
    		// success and is never cleared on failure.
    		if (!number.mod(new BigInteger("97"))
    				 .toString()
    				 .equals("1"))
    			return false;
    		else
    		{
    			bankName = CodeUtils.lookupBankName(accountNumber.substring(6,7)=="0"?accountNumber.substring(7,9):accountNumber.substring(6,9));
    			return true;
    		}
 		}
    	catch (Exception e)
    	{
 			return false;
    	}
    }

	public void onItemChanged(FieldItem item)
	{
		if (item == ibanField)
		{
			super.onItemChanged(item);
			// The title is rebuilt only when all 24 digits are present. A valid number shows
			// bankName, or string 554 when the lookup gave null. An invalid one shows the error
			// text.
			if (ibanField.getInputText().length()==24)
				if(isValidIbanFormat(ibanField.getInputText()))
				{
					if (bankName!=null)
						screen.setTitle(bankName+" "+
													  StringTable.getString(516)+
													  '\n'+
													  StringTable.getString(549));
					else
						screen.setTitle(StringTable.getString(554)+" "+
													  StringTable.getString(516)+
													  '\n'+
													  StringTable.getString(549));
  				}
  			else
  				screen.setTitle(StringTable.getString(503)+
							  					  '\n'+
							  					  StringTable.getString(516));
		}
	}
}
