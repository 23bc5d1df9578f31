/*
 * Saves records through the app's stores into an in-memory record store and reads them back, then
 * checks the month filter, the SettingsRecord statics and AppState's session lock. Before each
 * test a proxy MicroEmulator hands out a new MemoryRecordStoreManager, so every store starts empty
 * and ids from one test never reach the next. The record tests read back each field they set, plus
 * values the record classes fill in themselves, such as request code "6", bill types "16" and
 * "19", and retry count "0". The settings test clears the statics by hand to act out a restart,
 * then reloads them through a new SettingsStore.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.util.MemoryRecordStoreManager;

/** Records saved and loaded through the app's stores, the month filter, settings and session lock. */
public class StorageTest {

  /** A fresh in-memory RMS for each test. */
  @Before
  public void freshRecordStores() {
    // The manager is created per test, so records saved by an earlier test are gone here.
    final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
    // The proxy answers only getRecordStoreManager, returning rms; every other MicroEmulator
    // method called on it returns null.
    MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
        MicroEmulator.class.getClassLoader(), new Class[] { MicroEmulator.class },
        new InvocationHandler() {
          public Object invoke(Object proxy, Method m, Object[] args) {
            return m.getName().equals("getRecordStoreManager") ? rms : null;
          }
        }));
    AppState.detailText = "u1";
  }

  /**
   * Only year and month vary between calls, so the month filter test can tell rows apart by date
   * alone; the fixed fields are the values the round-trip test reads back.
   */
  private static AccountTransferRecord transfer(String year, String month) {
    AccountTransferRecord r = new AccountTransferRecord();
    r.setYear(year);
    r.setMonth(month);
    r.setDay("7");
    r.setTime("9:5:3");
    r.setAccountNumber("0101234567");
    r.setStatus("W");
    r.setKey("00ff");
    r.setSourceAccount("0209876543");
    r.setDestination("Sara Ahmadi");
    r.setAmount("500000");
    return r;
  }

  /**
   * Same scheme as transfer: the date parts vary and the other fields are fixed for the read-back
   * checks.
   */
  private static CardBalanceRecord balance(String year, String month) {
    CardBalanceRecord r = new CardBalanceRecord();
    r.setYear(year);
    r.setMonth(month);
    r.setDay("7");
    r.setTime("9:5:3");
    r.setSessionKey("00ff");
    r.setOwner("ali");
    r.setCardSuffix("7890");
    r.setStatus("W");
    r.setBalance("8000000");
    return r;
  }

  @Test
  public void requestFamilySavedAndLoadedBack() {
    AppRecordStore store = new AccountTransferStore();
    AccountTransferRecord saved = transfer("1405", "9");
    saved.setResultCode("103");
    saved.setRetryCount("2");
    // The id returned by save is the one load takes, and the loaded record reports it through
    // getCode.
    int id = store.save(saved);

    AccountTransferRecord t = (AccountTransferRecord) store.load(id, AccountTransferRecord.class);
    assertEquals(id, t.getCode());
    // The request code is never set on saved; "6" comes from the record class itself.
    assertEquals("6", t.getRequestCode());
    assertEquals("0101234567", t.getAccountNumber());
    assertEquals("W", t.getLabel());
    assertEquals("103", t.getResultCode());
    assertEquals("2", t.getRetryCount());
    assertEquals("00ff", t.getKey());
    assertEquals("Sara Ahmadi", t.getDestination());
    assertEquals("500000", t.getAmount());
    // the list row reads "time - year/month/day"
    assertEquals("9:5:3 - 1405/9/7",
        t.getTime() + " - " + t.getYear() + "/" + t.getMonth() + "/" + t.getDay());

    // Saved on one PendingRequestStore and loaded through another, so both instances reach the
    // same records; the retry count, never set, reads back as "0".
    RequestRecord pending = new RequestRecord();
    pending.setKey("abcd");
    pending.setStatus("W");
    RequestRecord p = (RequestRecord) new PendingRequestStore().load(new PendingRequestStore().save(pending),
        RequestRecord.class);
    assertEquals("abcd", p.getKey());
    assertEquals("0", p.getRetryCount());
  }

  @Test
  public void cardFamilySavedAndLoadedBack() {
    AppRecordStore store = new BalanceRecordStore();
    CardBalanceRecord saved = balance("1405", "9");
    saved.setResultCode("1");
    int id = store.save(saved);

    CardBalanceRecord l = (CardBalanceRecord) store.load(id, CardBalanceRecord.class);
    assertEquals(id, l.getRecordId());
    // Bill type "16" and a reference equal to the record id are never set; they come from the
    // record class and the store.
    assertEquals("16", l.getBillType());
    assertEquals("00ff", l.getSessionKey());
    assertEquals("ali", l.getSourceAccount());
    assertEquals("7890", l.getCardSuffix());
    assertEquals("W", l.getStatus());
    assertEquals("1", l.getResultCode());
    assertEquals("0", l.getRetryCount());
    assertEquals("8000000", l.getBalance());
    assertEquals(String.valueOf(id), l.getReference());

    // A TopUpRecord goes into the same BalanceRecordStore as the balance; load rebuilds whichever
    // class it is given, here with bill type "19".
    TopUpRecord charge = new TopUpRecord();
    charge.setSessionKey("00ff");
    charge.setAmount("20000");
    charge.setCode("1234");
    charge.setDate("1405/09/07");
    charge.setResultCode("1");
    TopUpRecord c = (TopUpRecord) store.load(store.save(charge), TopUpRecord.class);
    assertEquals("19", c.getBillType());
    assertEquals("20000", c.getChargeAmount());
    assertEquals("1234", c.getChargeCode());
    assertEquals("1405/09/07", c.getDate());
    assertEquals("1", c.getResultCode());

    // The mended MiniStatementRecord writes every field its deserialize reads.
    MiniStatementRecord pending = new MiniStatementRecord();
    pending.setSessionKey("abcd");
    pending.setCardSuffix("2233");
    MiniStatementRecord p = (MiniStatementRecord) new PendingCardRequestStore().load(
        new PendingCardRequestStore().save(pending), MiniStatementRecord.class);
    // The key set through setSessionKey reads back through getKey.
    assertEquals("abcd", p.getKey());
    assertEquals("2233", p.getCardSuffix());
  }

  @Test
  public void monthFilterKeepsOnlyThatMonthInBothFamilies() {
    AppRecordStore transfers = new AccountTransferStore();
    AppRecordStore balances = new BalanceRecordStore();
    int keep = transfers.save(transfer("1405", "9"));
    transfers.save(transfer("1405", "10"));
    // Checked before the third save, so the later count of 3 shows each loadRecords call reads the
    // store afresh.
    assertEquals(2, transfers.loadRecords(AccountTransferRecord.class, null).length);
    transfers.save(transfer("1404", "9"));
    int keepCard = balances.save(balance("1405", "9"));
    balances.save(balance("1405", "8"));

    // Year and month must both match: of 1405/9, 1405/10 and 1404/9 only the first passes, and of
    // 1405/9 and 1405/8 only the first.
    MonthFilter september = new MonthFilter(new HistoryMonth("9", "1405"));
    BaseRecord[] t = transfers.loadRecords(AccountTransferRecord.class, september);
    BaseRecord[] b = balances.loadRecords(CardBalanceRecord.class, september);
    assertEquals(1, t.length);
    assertEquals(keep, t[0].getRecordId());
    assertEquals(1, b.length);
    assertEquals(keepCard, b[0].getRecordId());
    // the filtered list leaves the unfiltered one to see the row saved since
    assertEquals(3, transfers.loadRecords(AccountTransferRecord.class, null).length);
  }

  @Test
  public void settingsSurviveARestartAndResetWipesThem() {
    SettingsStore store = new SettingsStore();
    // A fresh in-memory store holds no settings record yet.
    assertTrue(store.isMissing());

    SettingsRecord.loginName = "ali";
    SettingsRecord.detailText = "Ali Rezaei";
    SettingsRecord.timeoutMinutes = 30;
    SettingsRecord.encryptionKey = CryptoUtil.generateKey(128);
    SettingsRecord.password = "12345";
    SettingsRecord.passwordHash = SettingsRecord.hashPassword("12345");
    SettingsRecord.save();

    // restart: the statics are gone until the record is loaded
    SettingsRecord.instance = null;
    SettingsRecord.loginName = "";
    SettingsRecord.passwordHash = "";
    SettingsRecord.encryptedPassword = "";
    SettingsRecord.timeoutMinutes = 0;
    // A new SettingsStore reports the record present, and by the next assertions the statics hold
    // the saved values again.
    assertFalse(new SettingsStore().isMissing());
    assertEquals("ali", SettingsRecord.loginName);
    assertEquals("Ali Rezaei", SettingsRecord.detailText);
    assertEquals(30, SettingsRecord.timeoutMinutes);
    assertEquals(SettingsRecord.hashPassword("12345"), SettingsRecord.passwordHash);
    // encryptedPassword was never set before saving, yet it is non-empty after the reload.
    assertTrue(SettingsRecord.encryptedPassword.length() > 0);

    SettingsRecord.reset();
    SettingsRecord.instance = null;
    // After reset the record still exists, but it was written back with empty login, hash and
    // encrypted password.
    assertFalse(new SettingsStore().isMissing());
    assertEquals("", SettingsRecord.loginName);
    assertEquals("", SettingsRecord.passwordHash);
    assertEquals("", SettingsRecord.encryptedPassword);
  }

  @Test
  public void sessionLocksAfterTheTimeout() {
    // Trace with a 60000 ms timeout: a send just now is not expired; a send 61000 ms ago is past
    // the limit, so the session is both expired and blocked; a request time of now then clears it,
    // despite the old send time.
    AppState.sessionTimeout = 60000;
    AppState.lastRequestTime = 0;
    AppState.lastSendTime = System.currentTimeMillis();
    assertFalse(AppState.isSessionExpired());
    AppState.lastSendTime = System.currentTimeMillis() - 61000;
    assertTrue(AppState.isSessionExpired());
    assertTrue(AppState.isBlocked());
    AppState.lastRequestTime = System.currentTimeMillis();
    assertFalse(AppState.isSessionExpired());
  }
}
