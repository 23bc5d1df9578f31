/*
 * Holds one shared instance of each record store and hands them out through getters. The stores
 * fall into two groups: those the constructor builds, usable at once, and the user-bound stores
 * that exist only after initUserStores. Many getters are aliases of one another. For example,
 * getRequestStore, getPendingRequests, getStore, getSentRequestStore, getDataStore and
 * getPendingRequestStore all return the same PendingRequestStore, so a change made through one is
 * seen through all of them.
 */
package unnamed;

public class ServiceRegistry
{

    /**
     * Only the first group is built here. The per-user stores wait for initUserStores.
     */
    public ServiceRegistry()
    {
        settingsStore = new SettingsStore();
        pendingRequestStore = new PendingRequestStore();
        formSettingStore = new FormSettingRecordStore();
        cardTransferStore = new CardTransferStore();
        balanceStore = new BalanceRecordStore();
        billPaymentStore = new BillPaymentStore();
        hamrahTopUpStore = new HamrahTopUpStore();
        shortcutStore = new ShortcutStore();
        pendingCardRequestStore = new PendingCardRequestStore();
        rightelTopUpStore = new RightelTopUpStore();
        taliaTopUpStore = new TaliaTopUpStore();
        irancellTopUpStore = new IrancellTopUpStore();
    }

    /**
     * Built in the constructor, unlike the separate CardStore behind getCardStore, which exists
     * only after initUserStores.
     */
    public CardTransferStore getCardTransferStore()
    {
        return cardTransferStore;
    }

    public SettingsStore getAppSettingsStore()
    {
        return settingsStore;
    }

    /**
     * Same instance as getTransferStore and getAccountTransferStore.
     */
    public AccountTransferStore getAccountTransfers()
    {
        return accountTransferStore;
    }

    public PendingRequestStore getPendingRequestStore()
    {
        return pendingRequestStore;
    }

    public FormSettingRecordStore getFormSettingStore()
    {
        return formSettingStore;
    }

    /**
     * Runs after login, once AppState.detailText names the user. Until then getAccountTransfers,
     * getAccountStore, getCardStore, getAuditLog and getTransferDestinationStore return null. Calling it
     * again replaces those instances.
     */
    public void initUserStores()
    {
        // Each store is created fresh, so a caller still holding an instance from an earlier call
        // keeps working on the replaced object.
        accountTransferStore = new AccountTransferStore();
        accountStore = new AccountStore();
        cardStore = new CardStore();
        dataRecordStore = new DataRecordStore();
        transferDestinationStore = new TransferDestinationStore();
    }

    /**
     * The stored settings, which name the user the records belong to.
     */
    public SettingsRecord getProfile()
    {
        // Unlike the stores, this is not held in a field; each call goes back to
        // SettingsRecord.getInstance.
        return SettingsRecord.getInstance();
    }

    public AccountStore getAccountStore()
    {
        return accountStore;
    }

    /**
     * Same instance as getLabeledStore, getTransactionStore and getStorage.
     */
    public BalanceRecordStore getBalanceStore()
    {
        return balanceStore;
    }

    public BillPaymentStore getBillPaymentStore()
    {
        return billPaymentStore;
    }

    /**
     * Same instance as getHamrahTopUps, getReceiptStore and getRecordStore.
     */
    public HamrahTopUpStore getHamrahTopUpStore()
    {
        return hamrahTopUpStore;
    }

    /**
     * Returns the DataRecordStore created in initUserStores.
     */
    public DataRecordStore getAuditLog()
    {
        return dataRecordStore;
    }

    public ShortcutStore getShortcutStore()
    {
        return shortcutStore;
    }

    public TransferDestinationStore getTransferDestinationStore()
    {
        return transferDestinationStore;
    }

    public PendingCardRequestStore getPendingCardRequestStore()
    {
        return pendingCardRequestStore;
    }

    /**
     * Same instance as getRightelStore.
     */
    public RightelTopUpStore getRightelTopUps()
    {
        return rightelTopUpStore;
    }

    /**
     * Same instance as getTaliaStore and getTaliaTopUps.
     */
    public TaliaTopUpStore getTaliaTopUpStore()
    {
        return taliaTopUpStore;
    }

    /** The pending account-side requests (RequestRecord). */
    public PendingRequestStore getRequestStore()
    {
        return pendingRequestStore;
    }

    public PendingRequestStore getPendingRequests()
    {
        return pendingRequestStore;
    }

    public PendingRequestStore getStore()
    {
        return pendingRequestStore;
    }

    public PendingRequestStore getSentRequestStore()
    {
        return pendingRequestStore;
    }

    public PendingRequestStore getDataStore()
    {
        return pendingRequestStore;
    }

    /** The account transfers (AccountTransferRecord). */
    public AccountTransferStore getTransferStore()
    {
        // Like getAccountTransfers, this is null until initUserStores has run.
        return accountTransferStore;
    }

    public AccountTransferStore getAccountTransferStore()
    {
        return accountTransferStore;
    }

    /** The settings of the list forms (ListSettingsRecord). */
    public FormSettingRecordStore getListSettingsStore()
    {
        // Alias of getFormSettingStore.
        return formSettingStore;
    }

    /** The card balance history (CardBalanceRecord). */
    public BalanceRecordStore getLabeledStore()
    {
        return balanceStore;
    }

    public BalanceRecordStore getTransactionStore()
    {
        return balanceStore;
    }

    public BalanceRecordStore getStorage()
    {
        return balanceStore;
    }

    /** The bill payments (BillPaymentRecord). */
    public BillPaymentStore getBillPayments()
    {
        return billPaymentStore;
    }

    /** The Hamrah-e-Avval top-ups (TopUpRecord). */
    public HamrahTopUpStore getHamrahTopUps()
    {
        return hamrahTopUpStore;
    }

    public HamrahTopUpStore getReceiptStore()
    {
        return hamrahTopUpStore;
    }

    public HamrahTopUpStore getRecordStore()
    {
        return hamrahTopUpStore;
    }

    /** The Rightel top-ups (RightelTopUpRecord). */
    public RightelTopUpStore getRightelStore()
    {
        return rightelTopUpStore;
    }

    /** The Talia top-ups (TaliaTopUpRecord). */
    public TaliaTopUpStore getTaliaStore()
    {
        return taliaTopUpStore;
    }

    public TaliaTopUpStore getTaliaTopUps()
    {
        return taliaTopUpStore;
    }

    /** The Irancell top-ups (IrancellTopUpRecord). */
    public IrancellTopUpStore getChargeStore()
    {
        // Same instance as getDetailStore and getIrancellTopUpStore.
        return irancellTopUpStore;
    }

    public IrancellTopUpStore getDetailStore()
    {
        return irancellTopUpStore;
    }

    public IrancellTopUpStore getIrancellTopUpStore()
    {
        return irancellTopUpStore;
    }

    /** The user's own cards (CardRecord). */
    public CardStore getCardStore()
    {
        return cardStore;
    }

    /**
     * Alias of getCardStore, so it is also null before initUserStores.
     */
    public CardStore getCardRecords()
    {
        return cardStore;
    }

    /**
     * Within this class each field is assigned only in the constructor or in initUserStores; no
     * getter creates a store on demand.
     */
    SettingsStore settingsStore;
    AccountTransferStore accountTransferStore;
    AccountStore accountStore;
    CardStore cardStore;
    PendingRequestStore pendingRequestStore;
    FormSettingRecordStore formSettingStore;
    CardTransferStore cardTransferStore;
    BalanceRecordStore balanceStore;
    BillPaymentStore billPaymentStore;
    HamrahTopUpStore hamrahTopUpStore;
    DataRecordStore dataRecordStore;
    TransferDestinationStore transferDestinationStore;
    ShortcutStore shortcutStore;
    PendingCardRequestStore pendingCardRequestStore;
    RightelTopUpStore rightelTopUpStore;
    TaliaTopUpStore taliaTopUpStore;
    IrancellTopUpStore irancellTopUpStore;
}
