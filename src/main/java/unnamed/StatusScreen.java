package unnamed;

public class StatusScreen extends ConfirmForm {
    public StatusScreen() {
        // The sum is 25.
        setDuration(7 + 1 + 8 + 2 + 7);
    }

}
