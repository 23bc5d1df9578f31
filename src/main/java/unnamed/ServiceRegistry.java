package unnamed;

/**
 * Holds one instance of each store and service for the application.
 */
public class ServiceRegistry
{

    /**
     * Only the first group is built here. The per-user stores wait for initUserStores.
     */
    public ServiceRegistry()
    {
        userSession = new SettingsStore();
        navigator = new TempRecord();
        cache = new FormSettingRecordStore();
        accountService = new TransferRecord2();
        cardService = new BalanceRecordStore();
        transferService = new BillPaymentStore();
        loanService = new ChargeCardRecord();
        notifier = new ShortcutForm();
        timer = new TempCardRecord();
        walletManager = new ChargeCardRecordStore();
        paymentService = new TChargeCard();
        chargeService = new VirtualCard();
    }

    public TransferRecord2 getAccountService()
    {
        return accountService;
    }

    public SettingsStore getUserSession()
    {
        return userSession;
    }

    public TemporaryRecord getSettings()
    {
        return settings;
    }

    public TempRecord getNavigator()
    {
        return navigator;
    }

    public FormSettingRecordStore getCache()
    {
        return cache;
    }

    /**
     * Runs after login, once AppState.detailText names the user. Until then getSettings,
     * getEntryStore, getCardStore, getAuditLog and getRecordStoreName return null. Calling it
     * again replaces those instances.
     */
    public void initUserStores()
    {
        settings = new TemporaryRecord();
        profile = new DepositRecord();
        loader = new CardStoreName();
        auditLog = new DataRecordStore();
        recordStoreName = new RecordStoreName();
    }

    /**
     * The stored settings, which name the user the records belong to.
     */
    public SettingsRecord getProfile()
    {
        return SettingsRecord.getInstance();
    }

    public DepositRecord getEntryStore()
    {
        return profile;
    }

    public BalanceRecordStore getCardService()
    {
        return cardService;
    }

    public BillPaymentStore getTransferService()
    {
        return transferService;
    }

    public ChargeCardRecord getLoanService()
    {
        return loanService;
    }

    public DataRecordStore getAuditLog()
    {
        return auditLog;
    }

    public ShortcutForm getNotifier()
    {
        return notifier;
    }

    public RecordStoreName getRecordStoreName()
    {
        return recordStoreName;
    }

    public TempCardRecord getTimer()
    {
        return timer;
    }

    public ChargeCardRecordStore getWalletManager()
    {
        return walletManager;
    }

    public TChargeCard getPaymentService()
    {
        return paymentService;
    }

    /** The pending account-side requests (RequestRecord). */
    public TempRecord getRequestStore()
    {
        return navigator;
    }

    public TempRecord getConfigStore()
    {
        return navigator;
    }

    public TempRecord getStore()
    {
        return navigator;
    }

    public TempRecord getItemStore()
    {
        return navigator;
    }

    public TempRecord getDataStore()
    {
        return navigator;
    }

    /** The account transfers (TransferRecord5). */
    public TemporaryRecord getTransferStore()
    {
        return settings;
    }

    public TemporaryRecord getMidlet()
    {
        return settings;
    }

    /** The settings of the list forms (SyncConfig). */
    public FormSettingRecordStore getMainScreen()
    {
        return cache;
    }

    /** The card balance history (LabeledRecord). */
    public BalanceRecordStore getLabeledStore()
    {
        return cardService;
    }

    public BalanceRecordStore getTransactionStore()
    {
        return cardService;
    }

    public BalanceRecordStore getStorage()
    {
        return cardService;
    }

    /** The bill payments (TransferRecord3). */
    public BillPaymentStore getTransfer3Store()
    {
        return transferService;
    }

    /** The Hamrah-e-Avval top-ups (TransferRecord4). */
    public ChargeCardRecord getTransfer4Store()
    {
        return loanService;
    }

    public ChargeCardRecord getReceiptStore()
    {
        return loanService;
    }

    public ChargeCardRecord getRecordStore()
    {
        return loanService;
    }

    /** The Rightel top-ups (RightelCatalog). */
    public ChargeCardRecordStore getRightelStore()
    {
        return walletManager;
    }

    /** The Talia top-ups (TaliaCatalog). */
    public TChargeCard getTaliaStore()
    {
        return paymentService;
    }

    public TChargeCard getSettingsStore()
    {
        return paymentService;
    }

    /** The Irancell top-ups (DetailRecord). */
    public VirtualCard getChargeStore()
    {
        return chargeService;
    }

    public VirtualCard getDetailStore()
    {
        return chargeService;
    }

    public VirtualCard getContactStore()
    {
        return chargeService;
    }

    /** The user's own cards (CardRecord). */
    public CardStoreName getCardStore()
    {
        return loader;
    }

    public CardStoreName getRecordHelper()
    {
        return loader;
    }

    SettingsStore userSession;
    TemporaryRecord settings;
    DepositRecord profile;
    CardStoreName loader;
    TempRecord navigator;
    FormSettingRecordStore cache;
    TransferRecord2 accountService;
    BalanceRecordStore cardService;
    BillPaymentStore transferService;
    ChargeCardRecord loanService;
    DataRecordStore auditLog;
    RecordStoreName recordStoreName;
    ShortcutForm notifier;
    TempCardRecord timer;
    ChargeCardRecordStore walletManager;
    TChargeCard paymentService;
    VirtualCard chargeService;
}
