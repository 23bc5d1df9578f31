package unnamed;

import mobile.banking.MBanking;

class NavigateAction implements Action {

    private final ChoiceScreen screen;

    NavigateAction(ChoiceScreen screen) {
        this.screen = screen;
    }

    /**
     * parentScreen is read when the action runs, not when it is built.
     */
    public void execute() {
        MBanking.getNavigator().show(screen.parentScreen);
    }

}
