package unnamed;

import java.util.Vector;

/**
 * Base for entries whose text form adds the source account, target account, label, amount and
 * status after the fields that BillRecord.encodeHeader() writes. Header fields: id, type code,
 * year, month, day, time, session key, owner, card suffix, status (W, S, F, SF or IF), result
 * code, retry count. Year and month sit at the same positions as in Request, since UserSession
 * reads them from the raw bytes.
 */
public abstract class RecordEntry extends BillRecord
{
   protected String sourceAccount;
   protected String targetAccount;
   protected String amount ="100";
   protected String description = "";
   protected String note = "";
   protected String status2 = "0";
   
   /**
    * The field order must match the element positions in populateFields: 7 is source, 8 is target,
    * 9 is label, 10 is amount and 11 is status. Description and note are not written.
    */
   public String encodeHeader()
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append(super.encodeHeader()
                   ).append(',').append(sourceAccount
                   ).append(',').append(targetAccount
                   ).append(',').append(label
                   ).append(',').append(amount
                   ).append(',').append(status2);
      return buffer.toString();
   }

   /**
    * Expects at least 12 elements, and element 0 must be a decimal integer. Otherwise elementAt or
    * parseInt throws, and fields assigned before that point keep their new values.
    */
   protected void populateFields(Vector fieldValues)
   {
      recordId = Integer.parseInt(fieldValues.elementAt(0).toString());
      status = fieldValues.elementAt(1).toString();
      name = fieldValues.elementAt(2).toString();
      value = fieldValues.elementAt(3).toString();
      unit = fieldValues.elementAt(4).toString();
      currency = fieldValues.elementAt(5).toString();
      type = fieldValues.elementAt(6).toString();
      sourceAccount = fieldValues.elementAt(7).toString();
      targetAccount = fieldValues.elementAt(8).toString();
      label = fieldValues.elementAt(9).toString();
      amount = fieldValues.elementAt(10).toString();
      status2 = fieldValues.elementAt(11).toString();
   }

 public String getStatus()
   {
      return label;
   }

   public void setStatus(String status)
   {
      this.label = status;
   }

   public String getCardType()
   {
      return label;
   }

   public void setCardType(String cardType)
   {
      this.label = cardType;
   }

   public String getRetryCount()
   {
      return status2;
   }

   public void setRetryCount(String retryCount)
   {
      this.status2 = retryCount;
   }

   public String getResultCode()
   {
      return amount;
   }

   public void setResultCode(String resultCode)
   {
      this.amount = resultCode;
   }

   public void setResponseCode(String resultCode)
   {
      this.amount = resultCode;
   }

   public void setStatusCode(String resultCode)
   {
      this.amount = resultCode;
   }

   public String getBillType()
   {
      return status;
   }

   public void setYear(String year)
   {
      this.name = year;
   }

   public void setMonth(String month)
   {
      this.value = month;
   }

   public void setDay(String day)
   {
      this.unit = day;
   }

   public void setTime(String time)
   {
      this.currency = time;
   }

   public String getSessionKey()
   {
      return type;
   }

   public void setSessionKey(String sessionKey)
   {
      type = sessionKey;
   }

   public String getAccountType()
   {
      return type;
   }

   public String getKey()
   {
      return type;
   }

   public void setKey(String key)
   {
      type = key;
   }

   /**
    * Clears the session key once the reply is handled.
    */
   public void setMessage(String key)
   {
      type = key;
   }

   public void setOwner(String owner)
   {
      sourceAccount = owner;
   }

   public String getCardSuffix()
   {
      return targetAccount;
   }

   public void setCardSuffix(String cardSuffix)
   {
      this.targetAccount = cardSuffix;
   }

   public String getSourceAccount()
   {
   	return sourceAccount;
   }
   
   public void setSourceAccount(String sourceAccount)
   {
   	this.sourceAccount = sourceAccount;
   }

   public String getAmount()
   {
      return amount;
   }

   public void setAmount(String amount)
   {
      this.amount = amount;
   }

   /**
    * The record id as text; a resend names the request by it.
    */
   public String getReference()
   {
      return String.valueOf(recordId);
   }

   public void setTargetAccount(String targetAccount)
   {
   	this.targetAccount = targetAccount;
   }
   
   public String getTargetAccount()
   {
   	return targetAccount;
   }
   
   public void setNote(String note)
   {
   	this.note = note;
   }

   public String getDescription()
   {
      return this.description;
   }

   public void setDescription(String description)
   {
      this.description = description;
   }

   public String getNote()
   {
      return this.note;
   }

	
}
