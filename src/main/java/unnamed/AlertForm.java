/*
 * Shows a message, optionally with an image, on a screen that goes back to the screen it covered
 * once a command fires or its timeout passes. showNotify records the show time and the covered
 * screen. tick advances the animations and checks the timeout. commandAction hands the display
 * back to the stored screen. The shared dismiss command is shown only while it is the sole
 * command: addCommand hides it, removeCommand restores it, and commandCount includes dismiss in
 * its total.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

/**
 * A Display implementation optimized and styled for text messages, with or without images.
 * By default alert form is only dismissible. More commands can be added via addCommand method.
 */
public class AlertForm extends UiScreen implements CommandListener {

    public static Command dismissCommand = UiConstants.dismissCommand;

    private IconItem contentItem;
    private Gauge animator;
    protected Displayable returnScreen;
    private int timeout = Alert.FOREVER;
    private long shownAt;
    private boolean dismissible = true;
    private int commandCount;
    private Style defaultStyle;

    public AlertForm(String title, String content, Image image, AlertType type, Style style) {
        super(title, style, true);

        if (content != null || image != null) {
            createContent(content, image, null);
        }

        String cancelLabel = StringTable.getString(372);
        // The labels are compared by reference. When the looked-up label is a different String
        // object, a new OK command with priority 2 replaces the dismiss command that every alert
        // shares.
        if (cancelLabel != UiConstants.dismissCommand.getLabel()) {
            UiConstants.dismissCommand = new Command(cancelLabel, Command.OK, 2);
            dismissCommand = UiConstants.dismissCommand;
        }
        addCommand(dismissCommand);
        super.setCommandListener(this);
    }

    public void addCommand(Command cmd) {
        // Any added command hides dismiss. In the constructor this removal finds nothing, dismiss
        // is then added, and the count is 1. A second command raises the count from 1 to 2 and
        // drops any timeout, so the alert waits for a choice.
        super.removeCommand(dismissCommand);
        super.addCommand(cmd);
        commandCount++;

        if (commandCount > 1) {
            timeout = Alert.FOREVER;
        }
    }
    
    public void removeCommand(Command cmd) {
        super.removeCommand(cmd);
        commandCount--;

        // Dismiss comes back once only its own count remains, if the alert is dismissible or has
        // no timeout.
        if (commandCount == 1 && (dismissible || timeout == Alert.FOREVER)) {
            super.addCommand(dismissCommand);
        }
    }

    public void setCommandListener(CommandListener l) {
        // A null listener makes this form the listener again, so commands keep leading back to the
        // covered screen.
        if (l == null) {
            super.setCommandListener(this);
        }
        else {
            super.setCommandListener(l);
        }
    }

    private void createContent(String content, Image image, Style style) {
        if (style == null) {
            contentItem = new IconItem(content, image, UiConstants.contentStyle);
        }
        else {
            contentItem = new IconItem(content, image, style);
        }

        contentItem.iconAlign = 0;
        rootGroup.addItem(contentItem);
    }

    public void setTimeout(int ms) {
        timeout = ms;
    }

    public void setMessage(String message) {
        updateMessage(message, null);
    }

    /**
     * A null style falls back to defaultStyle. If both are null, the existing styling is kept.
     */
    public void updateMessage(String message, Style style) {
        if (style == null) {
            style = defaultStyle;
        }

        if (contentItem == null) {
            createContent(message, null, style);
        }
        else {
            if (style != null) {
                contentItem.applyAttributes(style);
            }
        }
        contentItem.setText(message);
    }

    protected String getTypeName() {
        return "alert";
    }

    public void tick(long current, RepaintArea state) {
        super.tick(current, state);

        if (contentItem != null) {
            contentItem.updateAnimation(current, state);
        }

        if (animator != null) {
            animator.updateAnimation(current, state);
        }

        // The timeout is in ms from showNotify. With timeout 3000 and shownAt 10000, a tick at
        // 13001 dismisses the alert.
        if (timeout != Alert.FOREVER && current - shownAt > timeout) {
            commandAction(dismissCommand, this);
        }
    }

    public void commandAction(Command c, Displayable displayable) {
        // Every command leads here, not only dismiss. Clearing returnScreen first makes later
        // ticks past the timeout return early instead of showing the screen again.
        if (returnScreen == null) {
            return;
        }

        Displayable d = returnScreen;
        returnScreen = null;
        UiConstants.show(UiConstants.display, d);
    }

    public void showNotify() {
        shownAt = System.currentTimeMillis();

        // An alert built with only a title shows that title as its message body.
        if (contentItem == null && getTitle() != null) {
            setMessage(getTitle());
            setTitle(null);
        }

        if (returnScreen == null) {
            Displayable d = ScreenManager.getCurrentDisplayable(UiConstants.display);
            // The covered screen is stored only once and never as the alert itself, so a later
            // showNotify keeps the first one.
            if (d != this && d != null) {
                returnScreen = d;
            }
        }

        super.showNotify();
    }

    public void applyParams(Style style) {
        super.applyParams(style);

        Boolean dismissibleValue = style.getBoolean(112);
        if (dismissibleValue != null) {
            dismissible = dismissibleValue.booleanValue();
            // Dismiss is taken off the screen, but commandCount still includes it.
            if (!dismissible) {
                super.removeCommand(dismissCommand);
            }
        }
    }
    
    
}
