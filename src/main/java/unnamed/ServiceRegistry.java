package unnamed;

/**
 * Holds one instance of each store and service for the application.
 */
public class ServiceRegistry
{

    /**
     * Only the first group is built here. The rest waits for initServices.
     */
    public ServiceRegistry()
    {
        userSession = new SettingsStore();
        navigator = new TempRecord();
        cache = new FormSettingRecordStore();
        prefs = new PrefsStore();
        accountService = new TransferRecord2();
        cardService = new CardStore();
        transferService = new BillPaymentStore();
        billService = new BillStore();
        loanService = new ChargeCardRecord();
        recordStoreName = new RecordStoreName();
        notifier = new ShortcutForm();
        timer = new TempCardRecord();
        auxiliaryStore = new AuxiliaryStore();
        walletManager = new WalletStore();
        paymentService = new TChargeCard();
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
     * Until this runs, getSettings, getProfile, getAuditLog and getLocaleManager return null.
     * Calling it again replaces those instances.
     */
    public void initServices()
    {
        settings = new TemporaryRecord();
        profile = new DepositRecord();
        loader = new CardStoreName();
        auditLog = new DataRecordStore();
        localeManager = new LocaleManager();
    }

    public DepositRecord getProfile()
    {
        return profile;
    }

    public PrefsStore getPrefs()
    {
        return prefs;
    }

    public CardStore getCardService()
    {
        return cardService;
    }

    public BillPaymentStore getTransferService()
    {
        return transferService;
    }

    public BillStore getBillService()
    {
        return billService;
    }

    public ChargeCardRecord getLoanService()
    {
        return loanService;
    }

    public DataRecordStore getAuditLog()
    {
        return auditLog;
    }

    public LocaleManager getLocaleManager()
    {
        return localeManager;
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

    public WalletStore getWalletManager()
    {
        return walletManager;
    }

    public TChargeCard getPaymentService()
    {
        return paymentService;
    }

    SettingsStore userSession;
    TemporaryRecord settings;
    DepositRecord profile;
    CardStoreName loader;
    TempRecord navigator;
    FormSettingRecordStore cache;
    PrefsStore prefs;
    TransferRecord2 accountService;
    CardStore cardService;
    BillPaymentStore transferService;
    BillStore billService;
    ChargeCardRecord loanService;
    DataRecordStore auditLog;
    LocaleManager localeManager;
    RecordStoreName recordStoreName;
    ShortcutForm notifier;
    TempCardRecord timer;
    AuxiliaryStore auxiliaryStore;
    WalletStore walletManager;
    TChargeCard paymentService;
}
