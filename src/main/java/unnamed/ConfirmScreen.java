package unnamed;

import mobile.banking.MBanking;

/**
 * Asks before a saved destination card is deleted; OK deletes it and rebuilds the payment form's
 * destination menu.
 */
class ConfirmScreen extends OkCommandScreen {
    private final PaymentForm owner;
    private final DestinationCardRecord reference;

    ConfirmScreen(PaymentForm owner, String title, DestinationCardRecord reference) {
        super(title);
        this.owner = owner;
        this.reference = reference;
    }

    /**
     * The destinations live in the store AppState.store saves to.
     */
    protected void onOk() {
        new DestinationCardStore().delete(reference);
        owner.populateMenu(false);
        MBanking.getNavigator().show(parentScreen);
    }
}
