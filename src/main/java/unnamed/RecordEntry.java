package unnamed;

import java.util.Vector;

/**
 * Base for entries whose text form adds the source account, target account, label, amount and
 * status after the fields that TransactionRecord.encodeHeader() writes. Header fields: id, type code,
 * year, month, day, time, session key, owner, card suffix, status (W, S, F, SF or IF), result
 * code, retry count. Year and month sit at the same positions as in Request, since MonthFilter
 * reads them from the raw bytes.
 */
public abstract class RecordEntry extends TransactionRecord
{
   protected String sourceAccount;
   protected String cardSuffix;
   protected String resultCode ="100";
   protected String description = "";
   protected String note = "";
   protected String retryCount = "0";
   
   /**
    * The field order must match the element positions in populateFields: 7 is source, 8 is target,
    * 9 is label, 10 is amount and 11 is status. Description and note are not written.
    */
   public String encodeHeader()
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append(super.encodeHeader()
                   ).append(',').append(sourceAccount
                   ).append(',').append(cardSuffix
                   ).append(',').append(label
                   ).append(',').append(resultCode
                   ).append(',').append(retryCount);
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
      year = fieldValues.elementAt(2).toString();
      month = fieldValues.elementAt(3).toString();
      day = fieldValues.elementAt(4).toString();
      time = fieldValues.elementAt(5).toString();
      type = fieldValues.elementAt(6).toString();
      sourceAccount = fieldValues.elementAt(7).toString();
      cardSuffix = fieldValues.elementAt(8).toString();
      label = fieldValues.elementAt(9).toString();
      resultCode = fieldValues.elementAt(10).toString();
      retryCount = fieldValues.elementAt(11).toString();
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
      return retryCount;
   }

   public void setRetryCount(String retryCount)
   {
      this.retryCount = retryCount;
   }

   public String getResultCode()
   {
      return resultCode;
   }

   public void setResultCode(String resultCode)
   {
      this.resultCode = resultCode;
   }

   public void setResponseCode(String resultCode)
   {
      this.resultCode = resultCode;
   }

   public void setStatusCode(String resultCode)
   {
      this.resultCode = resultCode;
   }

   public String getBillType()
   {
      return status;
   }

   public void setYear(String year)
   {
      this.year = year;
   }

   public void setMonth(String month)
   {
      this.month = month;
   }

   public void setDay(String day)
   {
      this.day = day;
   }

   public void setTime(String time)
   {
      this.time = time;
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
      return cardSuffix;
   }

   public void setCardSuffix(String cardSuffix)
   {
      this.cardSuffix = cardSuffix;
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
      return resultCode;
   }

   public void setAmount(String amount)
   {
      this.resultCode = amount;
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
   	this.cardSuffix = targetAccount;
   }
   
   public String getTargetAccount()
   {
   	return cardSuffix;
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
