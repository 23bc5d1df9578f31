package unnamed;

/**
 * The settings screen of a PagedListForm, which it reloads on OK.
 */
public class PagedListSettingsScreen extends ListSettingsScreen {

    public PagedListSettingsScreen(PagedListForm owner) {
        parentScreen = owner;
    }

    protected void reloadParent() {
        ((PagedListForm) parentScreen).reload();
    }
}
