package unnamed;

import mobile.banking.MBanking;

/**
 * Asks before a saved card is deleted; OK deletes it from the card store and reloads the card
 * list.
 */
class ConfirmDialog extends OkCommandScreen {
    private final CardManagementScreen owner;
    private final CardRecord card;

    ConfirmDialog(String title, CardManagementScreen owner, CardRecord card) {
        super(title);
        this.owner = owner;
        this.card = card;
    }

    protected void onOk() {
        MBanking.getAppContext().getCardRecords().delete(card);
        owner.loadItems();
        MBanking.getNavigator().show(parentScreen);
    }
}
