package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Session and runtime state shared by the whole app; it keeps nothing on its own.
 */
public class AppState {

	/** Font size class for BitmapFont; -1 lets the first display choose it. */
	public static int defaultSizeClass = -1;
	public static boolean socketAvailable = true;

	public static boolean limitedMode = false;
	public static boolean readOnly = false;
	public static boolean restricted = false;
	/** 1: the user keeps a local list of accounts. */
	public static int userMode = 1;
	public static int mode = userMode;
	public static int rtlMode = 0;
	public static int messageVariant = 0;

	/** The accounts by number (AccountRecord); every name below is this table. */
	public static Hashtable accounts = new Hashtable();
	public static Hashtable accountEntries = accounts;
	public static Hashtable items = accounts;
	public static Hashtable itemsByName = accounts;
	public static Hashtable itemRecords = accounts;
	public static Hashtable records = accounts;
	public static Hashtable storedItems = accounts;
	/** 0 until the stored accounts are loaded, then 1. */
	public static int itemCacheState = 0;

	/** The payees by id (PayeeData). */
	public static Hashtable payees = new Hashtable();
	public static Hashtable pendingItems = payees;

	/** Account numbers from the bank's list reply. */
	public static Vector accountList = new Vector();
	public static Vector loadedEntries = accountList;
	public static boolean loaded = false;
	public static boolean offline = false;

	/** Set when a shortcut is added. */
	public static boolean listChanged = false;

	public static boolean loggedIn = false;
	public static boolean protectStoredProfile = false;
	public static boolean sessionLocked = false;
	public static String sessionToken;
	/** Session length in milliseconds, from the login reply. */
	public static long sessionTimeout = 0;
	public static long lastRequestTime = 0;
	public static long lastSendTime = 0;

	public static String loginName = "";
	public static String password = "";
	/** The customer id from the login reply; the per-user stores are named after it. */
	public static String detailText;
	public static String userId;
	public static String userKey;
	public static String serviceNumber = "";
	public static String serviceCode = "";
	public static String lastMessage = "";
	public static String defaultPin = "";
	public static String newPassword;
	public static String newCredential;
	public static String savedCredential;

	/**
	 * First start: the stored settings get their first-run values.
	 */
	public static void resetConfig() {
		SettingsRecord.reset();
	}

	/**
	 * True when the session has expired: no request was sent within the session time.
	 */
	public static boolean isSessionExpired() {
		return System.currentTimeMillis() - Math.max(lastRequestTime, lastSendTime) > sessionTimeout;
	}

	public static boolean isBlocked() {
		return isSessionExpired();
	}

	/**
	 * True when a shortcut with the same label is stored.
	 */
	public static boolean hasShortcut(ShortcutRecord shortcut) {
		BaseRecord[] stored = new ShortcutStore().loadRecords(
				new ShortcutRecord().getClass(), null);
		for (int i = 0; i < stored.length; i++) {
			if (((ShortcutRecord) stored[i]).getLabel().equals(shortcut.getLabel()))
				return true;
		}
		return false;
	}

	public static void addShortcut(ShortcutRecord shortcut) {
		new ShortcutStore().save(shortcut);
	}

	/**
	 * Saves a destination card.
	 */
	public static void saveDestinationCard(DestinationCardRecord reference) {
		new DestinationCardStore().save(reference);
	}

	/**
	 * The saved destination cards.
	 */
	public static BaseRecord[] getDestinationCards() {
		return new DestinationCardStore().loadRecords(
				new DestinationCardRecord().getClass(), null);
	}

	/**
	 * Saves an IBAN payee under the given record id.
	 */
	public static void saveRecord(TransferDestinationRecord record, int id) {
		record.setRecordId(id);
		new TransferDestinationStore().save(record);
	}

	/**
	 * Saves an IBAN payee and keeps it in the owner's list.
	 */
	public static void saveEntry(TransferDestinationRecord record, Vector entries) {
		new TransferDestinationStore().save(record);
		if (!entries.contains(record))
			entries.addElement(record);
	}
}
