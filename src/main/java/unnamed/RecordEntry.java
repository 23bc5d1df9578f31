package unnamed;

import java.util.Vector;

/**
 * Base for entries whose text form adds the source account, target account, label, amount and
 * status after the fields that BillRecord.encode() writes.
 */
public abstract class RecordEntry extends BillRecord
{
   protected String sourceAccount;
   protected String targetAccount;
   protected String reference;
   protected String amount ="100";
   protected String description = "";
   protected String note = "";
   protected String status2 = "0";
   
   /**
    * The field order must match the element positions in populateFields: 7 is source, 8 is target,
    * 9 is label, 10 is amount and 11 is status. Reference, description and note are not written.
    */
   public String encode()
   {
      StringBuffer sbBuffer = new StringBuffer();
      sbBuffer.append(super.encode()
                   ).append(',').append(sourceAccount
                   ).append(',').append(targetAccount
                   ).append(',').append(label
                   ).append(',').append(amount
                   ).append(',').append(status2);
      return sbBuffer.toString();
   }

   /**
    * Expects at least 12 elements, and element 0 must be a decimal integer. Otherwise elementAt or
    * parseInt throws, and fields assigned before that point keep their new values.
    */
   protected void populateFields(Vector fieldValues)
   {
      index = Integer.parseInt(fieldValues.elementAt(0).toString());
      kind = fieldValues.elementAt(1).toString();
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
      return status2;
   }

   public void setStatus(String status)
   {
      this.status2 = status;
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

   public String getReference()
   {
      return reference;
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
