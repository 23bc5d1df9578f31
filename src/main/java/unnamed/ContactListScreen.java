package unnamed;

import javax.microedition.lcdui.Displayable;

import mobile.banking.MBanking;

public class ContactListScreen extends ItemListScreen {

    ContactListScreen() throws ValidationException {
    }

    protected BaseRecord[] loadItems() {
        return MBanking.getAppContext().getContactStore().loadAll(
                new DetailRecord().getClass(), session);
    }

    public Displayable getDisplayable() {
        return form;
    }

    protected BaseScreen createItemScreen(BillRecord item) {
        return new DetailListScreen(item);
    }

    protected DataStore createItemList() {
        return MBanking.getAppContext().getContactStore();
    }
}
