/*
 * Runs a background loop that animates the current UiScreen and the FieldItems queued through
 * scheduleTask, then repaints only the area that changed. The loop polls every 100 ms while
 * something changes and slows to 300 ms when no host form is current. When needsReset is set, the
 * loop drops the host and clears the image cache once.
 */
package unnamed;

public class ScreenTicker extends Thread {
    protected static boolean needsReset;

    public void run() {
        long delay = 100;
        RepaintArea state = new RepaintArea();
        UiScreen form = null;
        Object[] tasks = null;

        for (;;) {
            try {
                Thread.sleep(delay);

                if ((form = UiConstants.currentHost) == null ||
                    ! ScreenManager.isCurrent(form))
                {
                    if (needsReset) {
                        UiConstants.clearImageCache();
                        needsReset = false;
                    }
                    delay = 300;
                    continue;
                }

                long current;
                // A form idle for 180000 ms since lastActivity (three minutes) is no longer ticked
                // or repainted.
                if ((current = System.currentTimeMillis()) - form.lastActivity < 180000) {
                    form.tick(current, state);
                    if (taskQueue != null) {
                        // The loop walks a snapshot array, so tasks can be scheduled or cancelled
                        // while it runs. The walk stops at the first null entry.
                        tasks = taskQueue.toArray();
                        for (int i = 0; i < tasks.length; i++) {
                            FieldItem item = (FieldItem) tasks[i];
                            if (item == null) break;
                            item.updateAnimation(current, state);
                        }
                    }

                    if (state.hasChanges()) { // any updates?
                        form.repaintArea(state.getX(),
                               state.getY(),
                               state.getWidth(),
                               state.getHeight());
                        state.reset();
                        // The delay returns to 100 ms only after a frame with changes. A form that
                        // has just become current keeps the 300 ms pace until something changes.
                        delay = 100;
                    }
                }

                if (needsReset &&
                    ScreenManager.getCurrentDisplayable(UiConstants.display) != form)
                {
                    // Dropping the host sends the next iteration into the branch that clears the
                    // image cache.
                    UiConstants.currentHost = null;
                }
            }
            catch (InterruptedException e) {
                continue;
            }
            catch (Throwable t) {
                // Any failure is swallowed, so the loop keeps running.
                continue;
            }
        }
    }

    // lazy initialized scheduled tasks queue
    private static ObjectArrayList taskQueue;

    public static void scheduleTask(FieldItem task) {
        if (taskQueue == null) {
            taskQueue = new ObjectArrayList();
        }
        // Duplicates are ignored, so a task is animated once per tick however often it is
        // scheduled.
        if (! taskQueue.contains(task)) {
            taskQueue.add(task);
        }
    }

    public static void cancelTask(FieldItem task) {
        if (taskQueue != null) {
            taskQueue.remove(task);
        }
    }
    
 
}
