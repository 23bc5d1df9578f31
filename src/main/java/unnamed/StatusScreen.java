package unnamed;

public class StatusScreen extends ConfirmForm {
    public StatusScreen() {
        // The sum is 25.
        setRequestType(7 + 1 + 8 + 2 + 7);
    }

}
