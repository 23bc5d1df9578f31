package unnamed;

/**
 * The settings screen of a PagedListForm, which it reloads on OK.
 */
public class AltAmountInputScreen extends AmountInputScreen {

    public AltAmountInputScreen(PagedListForm owner) {
        parentScreen = owner;
    }

    protected void reloadParent() {
        ((PagedListForm) parentScreen).reload();
    }
}
