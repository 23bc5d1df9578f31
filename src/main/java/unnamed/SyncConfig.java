package unnamed;

import java.util.Vector;

import mobile.banking.MBanking;

public class SyncConfig extends BaseRecord {
	public static int maxRetries = 5;
	public static int retryDelay = 10;
	public static int timeoutSec = 10;
	public static SyncConfig instance;
	
	/**
	 * Writes the header, then the three static settings, each followed by a comma. The order must
	 * match deserialize.
	 */
	public byte[] serialize() {
		StringBuffer buffer = new StringBuffer();
		buffer.append(encodeHeader());
		buffer.append(',');
		buffer.append(maxRetries);
		buffer.append(',');
		buffer.append(retryDelay);
		buffer.append(',');
		buffer.append(timeoutSec);
		buffer.append(',');
		return buffer.toString().getBytes();
	}
	
	public void deserialize(byte[] data) {
		Vector fields = splitFields(new String(data));
		recordId = Integer.parseInt(fields.elementAt(0).toString());
		status = fields.elementAt(1).toString();
		// These settings are static, so loading any record overwrites them for every instance and
		// for getInstance().
		maxRetries = Integer.parseInt(fields.elementAt(2).toString());
		retryDelay = Integer.parseInt(fields.elementAt(3).toString());
		timeoutSec = Integer.parseInt(fields.elementAt(4).toString());
	}
	
	public static void sendConfig() {
		try {
			// Any failure while saving is ignored, and the caller gets no signal.
			MBanking.getAppContext().getMainScreen().save(
				SyncConfig.getInstance()
			);
		} 
		catch (Exception e) {}
	}
	
	public static SyncConfig getInstance() {
		if (instance == null) {
			instance = new SyncConfig();
		}
		
		return instance;
	}
}
