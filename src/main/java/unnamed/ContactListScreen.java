package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class ContactListScreen extends ItemListScreen {

    ContactListScreen() {
    }

    protected BaseRecord[] loadItems() {
        return MBanking.getAppContext().getContactStore().loadAll(
                new ContactRecord().getClass(), userSession);
    }

    public Displayable getDisplayable() {
        return listView;
    }

    protected BaseScreen createItemScreen(BillRecord item) {
        return new ContactDetailScreen(item);
    }

    protected DataStore createItemList() {
        return MBanking.getAppContext().getContactStore();
    }
}
