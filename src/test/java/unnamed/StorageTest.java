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
    final MemoryRecordStoreManager rms = new MemoryRecordStoreManager();
    MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(
        MicroEmulator.class.getClassLoader(), new Class[] { MicroEmulator.class },
        new InvocationHandler() {
          public Object invoke(Object proxy, Method m, Object[] args) {
            return m.getName().equals("getRecordStoreManager") ? rms : null;
          }
        }));
    AppState.detailText = "u1";
  }

  private static TransferRecord5 transfer(String year, String month) {
    TransferRecord5 r = new TransferRecord5();
    r.setYear(year);
    r.setMonth(month);
    r.setDay("7");
    r.setTime("9:5:3");
    r.setAccountNumber("0101234567");
    r.setStatus("W");
    r.setKey("00ff");
    r.setRecipient("0209876543");
    r.setRecipientName("Sara Ahmadi");
    r.setBankCode("500000");
    return r;
  }

  private static LabeledRecord balance(String year, String month) {
    LabeledRecord r = new LabeledRecord();
    r.setYear(year);
    r.setMonth(month);
    r.setDay("7");
    r.setTime("9:5:3");
    r.setSessionKey("00ff");
    r.setOwner("ali");
    r.setCardSuffix("7890");
    r.setStatus("W");
    r.setLabel2("8000000");
    return r;
  }

  @Test
  public void requestFamilySavedAndLoadedBack() {
    AppRecordStore store = new TemporaryRecord();
    TransferRecord5 saved = transfer("1405", "9");
    saved.setResultCode("103");
    saved.setRetryCount("2");
    int id = store.save(saved);

    TransferRecord5 t = (TransferRecord5) store.load(id, TransferRecord5.class);
    assertEquals(id, t.getCode());
    assertEquals("6", t.getRequestCode());
    assertEquals("0101234567", t.getAccountNumber());
    assertEquals("W", t.getLabel());
    assertEquals("103", t.getResultCode());
    assertEquals("2", t.getRetryCount());
    assertEquals("00ff", t.getKey());
    assertEquals("Sara Ahmadi", t.getRecipientName());
    assertEquals("500000", t.getBankCode());
    // the list row reads "time - year/month/day"
    assertEquals("9:5:3 - 1405/9/7",
        t.getCurrency() + " - " + t.getName() + "/" + t.getValue() + "/" + t.getUnit());

    RequestRecord pending = new RequestRecord();
    pending.setKey("abcd");
    pending.setStatus("W");
    RequestRecord p = (RequestRecord) new TempRecord().load(new TempRecord().save(pending),
        RequestRecord.class);
    assertEquals("abcd", p.getKey());
    assertEquals("0", p.getRetryCount());
  }

  @Test
  public void cardFamilySavedAndLoadedBack() {
    AppRecordStore store = new BalanceRecordStore();
    LabeledRecord saved = balance("1405", "9");
    saved.setResultCode("1");
    int id = store.save(saved);

    LabeledRecord l = (LabeledRecord) store.load(id, LabeledRecord.class);
    assertEquals(id, l.getRecordId());
    assertEquals("16", l.getBillType());
    assertEquals("00ff", l.getSessionKey());
    assertEquals("ali", l.getSourceAccount());
    assertEquals("7890", l.getCardSuffix());
    assertEquals("W", l.getStatus());
    assertEquals("1", l.getResultCode());
    assertEquals("0", l.getRetryCount());
    assertEquals("8000000", l.getLabel2());
    assertEquals(String.valueOf(id), l.getReference());

    TransferRecord4 charge = new TransferRecord4();
    charge.setSessionKey("00ff");
    charge.setAmount("20000");
    charge.setCode("1234");
    charge.setDate("1405/09/07");
    charge.setResultCode("1");
    TransferRecord4 c = (TransferRecord4) store.load(store.save(charge), TransferRecord4.class);
    assertEquals("19", c.getBillType());
    assertEquals("20000", c.getPayeeName());
    assertEquals("1234", c.getMemo());
    assertEquals("1405/09/07", c.getDetail());
    assertEquals("1", c.getResultCode());

    // The mended CommaListRecord writes every field its deserialize reads.
    CommaListRecord pending = new CommaListRecord();
    pending.setSessionKey("abcd");
    pending.setCardSuffix("2233");
    CommaListRecord p = (CommaListRecord) new TempCardRecord().load(
        new TempCardRecord().save(pending), CommaListRecord.class);
    assertEquals("abcd", p.getKey());
    assertEquals("2233", p.getCardSuffix());
  }

  @Test
  public void monthFilterKeepsOnlyThatMonthInBothFamilies() {
    AppRecordStore transfers = new TemporaryRecord();
    AppRecordStore balances = new BalanceRecordStore();
    int keep = transfers.save(transfer("1405", "9"));
    transfers.save(transfer("1405", "10"));
    assertEquals(2, transfers.loadRecords(TransferRecord5.class, null).length);
    transfers.save(transfer("1404", "9"));
    int keepCard = balances.save(balance("1405", "9"));
    balances.save(balance("1405", "8"));

    UserSession september = new UserSession(new HistoryMonth("9", "1405"));
    BaseRecord[] t = transfers.loadRecords(TransferRecord5.class, september);
    BaseRecord[] b = balances.loadRecords(LabeledRecord.class, september);
    assertEquals(1, t.length);
    assertEquals(keep, t[0].getRecordId());
    assertEquals(1, b.length);
    assertEquals(keepCard, b[0].getRecordId());
    // the filtered list leaves the unfiltered one to see the row saved since
    assertEquals(3, transfers.loadRecords(TransferRecord5.class, null).length);
  }

  @Test
  public void settingsSurviveARestartAndResetWipesThem() {
    SettingsStore store = new SettingsStore();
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
    assertFalse(new SettingsStore().isMissing());
    assertEquals("ali", SettingsRecord.loginName);
    assertEquals("Ali Rezaei", SettingsRecord.detailText);
    assertEquals(30, SettingsRecord.timeoutMinutes);
    assertEquals(SettingsRecord.hashPassword("12345"), SettingsRecord.passwordHash);
    assertTrue(SettingsRecord.encryptedPassword.length() > 0);

    SettingsRecord.reset();
    SettingsRecord.instance = null;
    assertFalse(new SettingsStore().isMissing());
    assertEquals("", SettingsRecord.loginName);
    assertEquals("", SettingsRecord.passwordHash);
    assertEquals("", SettingsRecord.encryptedPassword);
  }

  @Test
  public void sessionLocksAfterTheTimeout() {
    AppState.sessionTimeout = 60000;
    AppState.lastRequestTime = 0;
    AppState.lastSendTime = System.currentTimeMillis();
    assertFalse(AppState.isLocked());
    AppState.lastSendTime = System.currentTimeMillis() - 61000;
    assertTrue(AppState.isLocked());
    assertTrue(AppState.isBlocked());
    AppState.lastRequestTime = System.currentTimeMillis();
    assertFalse(AppState.isLocked());
  }
}
