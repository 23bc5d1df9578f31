/*
 * Decides after a half-second wait whether a text field has gone idle, and if so sets flushPending
 * and calls onIdle. Any exception is printed and swallowed, which leaves onIdle uncalled.
 */
package unnamed;

class IdleCheckThread extends Thread {

    private final TextFieldItem target;

    IdleCheckThread(TextFieldItem textField) {
        this.target = textField;
    }

    public void run() {
        try {
            long lastUpdate = target.dragStartTime;
            int startHeight = target.getScreen().height;
            // Seeds currentHeight so that any change made during the sleep shows up; a drift under
            // 5, such as 300 to 302, still counts as unchanged.
            target.getScreen().currentHeight = startHeight;
            Thread.sleep(500L);
            int currentHeight = target.getScreen().currentHeight;
            // idle when no recent touch and the frame height stayed nearly unchanged
            if (lastUpdate - target.touchStartTime > 100L && Math.abs(startHeight - currentHeight) < 5) {
                target.flushPending = true;
                target.onIdle();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
