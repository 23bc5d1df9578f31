package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class ListSettingsRecord extends BaseRecord {
	public static int accountPageSize = 5;
	public static int statementPageSize = 10;
	public static int accountPickerPageSize = 10;
	public static ListSettingsRecord instance;
	
	/**
	 * Writes the header, then the three static settings, each followed by a comma. The order must
	 * match deserialize.
	 */
	public byte[] serialize() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(encodeHeader());
		buffer.append(',');
		buffer.append(accountPageSize);
		buffer.append(',');
		buffer.append(statementPageSize);
		buffer.append(',');
		buffer.append(accountPickerPageSize);
		buffer.append(',');
		return buffer.toString().getBytes();
	}
	
	public void deserialize(byte[] data) {
		Vector fields = splitFields(new String(data));
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		status = fields.elementAt(1).toString();
		// These settings are static, so loading any record overwrites them for every instance and
		// for getInstance().
		accountPageSize = Integer.parseInt(fields.elementAt(2).toString());
		statementPageSize = Integer.parseInt(fields.elementAt(3).toString());
		accountPickerPageSize = Integer.parseInt(fields.elementAt(4).toString());
	}
	
	public static void saveSettings() {
		try {
			// Any failure while saving is ignored, and the caller gets no signal.
			MBanking.getAppContext().getListSettingsStore().save(
				ListSettingsRecord.getInstance()
			);
		} 
		catch (Exception e) {}
	}
	
	public static ListSettingsRecord getInstance() {
		if (instance == null) {
			instance = new ListSettingsRecord();
		}
		
		return instance;
	}
}
