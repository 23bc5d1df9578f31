/*
 * Record store for app settings. Record 1 holds the SettingsRecord and record 2 holds a text
 * sequence counter.
 */
package unnamed;

public class SettingsStore extends RecordStoreHelper
{
   public SettingsStore()
   {
      setStoreName(getStorePrefix() + "SETTING");
   }

 public boolean isMissing()
 {
    // Loading also sets the static SettingsRecord.instance, so this check fills that shared state
    // as a side effect.
    SettingsRecord.instance =(SettingsRecord) loadRecord(1,new SettingsRecord().getClass());
    if (SettingsRecord.instance == null)
    	return true;
    else
    	return false;
  }

 /**
  * Called at start: true on the first run, when no settings are stored yet.
  */
 public boolean isFirstRun()
 {
    return isMissing();
 }

	public String nextSequence()
   {
      int counter = 0;
      byte[] contents = readRecord(2);
      BaseRecord counterRecord = new BaseRecord();
      if (contents != null)
      {
         counterRecord.setRecordId(2);
         counter = Integer.parseInt(new String(contents));
      }
      // When record 2 is absent, the count starts at 0, so the first value is 1 and the record
      // keeps its default id. Values run from 1 to 9998: a stored "9998" becomes 9999, which is
      // replaced by 1.
      counter+=1;
      if (counter == 9999)
         counter=1;

      counterRecord.deserialize(String.valueOf(counter).getBytes());
      save(counterRecord);
      return(String.valueOf(counter));
   }

}
