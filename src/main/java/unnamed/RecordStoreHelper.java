/*
 * Wraps a MIDP record store named through setStoreName. The store is opened and closed around each
 * save, read, delete and enumeration. Saving gives a record whose id is -1 the store's next record
 * id and then writes its serialized bytes; deleting sets the id back to -1. A successful change
 * sets a dirty flag, and getRecords keeps its last unfiltered result until that flag is set. Store
 * errors are caught inside each method rather than thrown, so callers see them only through return
 * values.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

public class RecordStoreHelper {
	protected RecordStore store;
	/**
	 * Set after a successful save, delete or store deletion; cleared only when getRecords reloads
	 * the unfiltered result.
	 */
	protected boolean dirty = false;
	private String storeName;
	protected static String storePrefix = "PASARGAD_MB_";
	/**
	 * Last unfiltered getRecords result, handed out as the same array to every caller until the
	 * store changes.
	 */
	public BaseRecord[] cache;
	/**
	 * Its direction is set through RecordIdComparator.applyDirection before each sorted load.
	 */
	private RecordIdComparator comparator = new RecordIdComparator(this);

	public synchronized int save(BaseRecord record) {
		// Stays 0 when the store cannot be opened.
		int id = 0;

		if (openStore(true)) {
			try {
				// The new id is set on the record before serializing, so serialize runs with the
				// final id.
				if (record.getRecordId() == -1) {
					id = store.getNextRecordID();
					record.setRecordId(id);
					byte[] data = record.serialize();
					store.addRecord(data, 0, data.length);

				} else {
					id = record.getRecordId();
					byte[] data = record.serialize();
					store.setRecord(id, data, 0, data.length);
				}

				dirty = true;
			} catch (RecordStoreNotOpenException e) {
			} catch (RecordStoreException e) {
			} finally {

				try {
					// Closing in finally matches every successful openStore with a close, even
					// when the write throws.
					store.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
				} catch (RecordStoreException e) {
				}
			}
		}

		return id;
	}

	/**
	 * Returns null for a missing record or when recordClass cannot be instantiated; recordClass
	 * needs an accessible no-argument constructor.
	 */
	public synchronized BaseRecord loadRecord(int id, Class recordClass) {
		byte[] data = readRecord(id);
		BaseRecord record = null;

		if (data != null) {
			try {
				record = (BaseRecord) recordClass.newInstance();
				record.deserialize(data);

				return record;

			} catch (InstantiationException e) {
			} catch (IllegalAccessException e) {
			}
		}

		return null;
	}

	public synchronized byte[] readRecord(int id) {
		byte[] data = null;

		if (openStore(false)) {
			try {
				// An unknown id makes the store throw InvalidRecordIDException, which leaves data
				// null.
				byte[] buffer = new byte[store.getRecordSize(id)];
				data = store.getRecord(id);
			} catch (RecordStoreNotOpenException e) {
			} catch (InvalidRecordIDException e) {
			} catch (RecordStoreException e) {
			} catch (Exception e) {
			} finally {
				try {
					store.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
				} catch (RecordStoreException e) {
				}
			}
		}

		return data;
	}

	public synchronized BaseRecord loadRecord(String idString, Class recordClass) {
		// parseInt throws NumberFormatException on non-numeric text, and that exception is not
		// caught here.
		return loadRecord(Integer.parseInt(idString), recordClass);
	}

	public synchronized void delete(BaseRecord record) {
		if (openStore(false)) {
			try {
				store.deleteRecord(record.getRecordId());
				// With the id back at -1, a later save adds the record again under a fresh id.
				record.setRecordId(-1);
				dirty = true;
			} catch (NumberFormatException e) {
			} catch (RecordStoreNotOpenException e) {
			} catch (InvalidRecordIDException e) {
			} catch (RecordStoreException e) {
			} finally {
				try {
					store.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
				} catch (RecordStoreException e) {
				}
			}
		}
	}

	public synchronized void deleteStore() {
		try {
			// Once the store is gone, the next unfiltered getRecords cannot open it and caches an
			// empty array.
			RecordStore.deleteRecordStore(storeName);
			dirty = true;
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
		}
	}

	public synchronized BaseRecord[] loadRecords(Class recordClass, int sortDir, RecordFilter filter) {
		BaseRecord[] records = null;

		if (openStore(false)) {
			try {
				RecordEnumeration enumeration;
				// sortDir 0 keeps the store's own enumeration order; any other value sorts through
				// the comparator.
				if (sortDir != 0) {
					RecordIdComparator.applyDirection(comparator, sortDir);
					enumeration = store.enumerateRecords(filter, comparator, false);
				} else {
					enumeration = store.enumerateRecords(filter, null, false);
				}

				BaseRecord record;

				Vector loaded = new Vector();

				while (enumeration.hasNextElement()) {

					// A record that fails to read or deserialize is skipped, so the result can
					// hold fewer records than the store.
					try {
						byte[] data = enumeration.nextRecord();
						record = (BaseRecord) recordClass.newInstance();
						record.deserialize(data);

						loaded.addElement(record);
					} catch (InvalidRecordIDException e) {
					} catch (RecordStoreException e) {
					} catch (Exception e) {
					}
				}

				records = new BaseRecord[loaded.size()];
				loaded.copyInto(records);

				return records;
			} catch (RecordStoreNotOpenException e) {
				// The finally block still closes the store. This null differs from the empty array
				// returned when the store cannot be opened.
				return null;
			} finally {
				try {
					store.closeRecordStore();
				} catch (RecordStoreNotOpenException e) {
				} catch (RecordStoreException e) {
				}
			}
		}

		return new BaseRecord[0];
	}

	public synchronized BaseRecord[] loadRecords(Class recordClass, RecordFilter filter) {
		// Goes through getRecords with direction 1, so a null filter is served from the cache.
		return getRecords(recordClass, 1, filter);
	}

	public BaseRecord load(int id, Class recordClass) {
		return loadRecord(id, recordClass);
	}

	public BaseRecord loadByIdText(String idString, Class recordClass) {
		return loadRecord(idString, recordClass);
	}

	public BaseRecord[] find(Class recordClass, RecordFilter filter) {
		return loadRecords(recordClass, filter);
	}

	public BaseRecord[] loadAll(Class recordClass, RecordFilter filter) {
		return loadRecords(recordClass, filter);
	}

	public BaseRecord[] loadAll(Class recordClass, int sortDir, RecordFilter filter) {
		return getRecords(recordClass, sortDir, filter);
	}

	public int add(BaseRecord record) {
		return save(record);
	}

	/**
	 * Run on each record of the month shown when a report type is cleared.
	 */
	public void removeRecord(BaseRecord record) {
		delete(record);
	}

	// Unfiltered results are cached until the store changes
	public synchronized BaseRecord[] getRecords(Class recordClass, int sortDir, RecordFilter filter) {
		// Only an unfiltered call clears dirty, and the cache does not depend on recordClass or sortDir.
		if (cache != null && !dirty && filter == null) {
			return cache;
		}

		// Filtered results depend on the filter and are never cached.
		if (filter == null)

		{
			// Clearing and reloading both run under this object's lock, so no synchronized save or
			// delete can fall between them and be missed.
			dirty = false;
			cache = loadRecords(recordClass, sortDir, null);
			return cache;
		}

		return loadRecords(recordClass, sortDir, filter);
	}

	protected synchronized boolean openStore(boolean create) {
		try {
			// create is true only from save, so reads and deletes on a missing store fail here
			// instead of creating one.
			store = RecordStore.openRecordStore(storeName, create);
			return true;
		} catch (RecordStoreFullException e) {
			return false;
		} catch (RecordStoreNotFoundException e) {
			return false;
		} catch (RecordStoreException e) {
		}

		return false;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	protected static String getStorePrefix() {
		return storePrefix;
	}

	/**
	 * Returns the index of the field-th comma by searching on from the previous match. For
	 * example, "a,b,c" with field 2 gives 3, and field 0 or less gives -1.
	 */
	public static int indexOfField(String text, int field) {
		int i = -1;

		for (int j = 0; j < field; ++j) {
			i = text.indexOf(',', i + 1);
		}

		return i;
	}
}
