/*
 * Holds an int that is either a literal color or, when indirect, a color specifier resolved
 * through the shared Display's getColor. getValue boxes and caches the resolved color, and
 * toString prints it in hex.
 */
package unnamed;

import javax.microedition.lcdui.Display;

public class IntAttribute {
    private int value;
    private boolean indirect;
    private transient Integer cached;

    public IntAttribute(int value, boolean indirect) {
        this.value = value;
        this.indirect = indirect;
    }

    public Integer getValue() {
        // The cache is filled once, so a color resolved through the display is not looked up again
        // later.
        if (cached == null) {
            cached = new Integer(resolveColor());
        }
        return cached;
    }

    public int resolveColor() {
        if (!indirect) {
            return value;
        }
        // An indirect value of -1 is passed through without asking the display.
        if (value == -1) {
            return -1;
        }
        final Display display = UiConstants.display;
        // Resolution needs UiConstants.display to be set. toString catches this exception and
        // falls back to Object.toString.
        if (display == null) {
            throw new IllegalStateException();
        }
        return display.getColor(value);
    }

    public String toString() {
        try {
            return Integer.toHexString(resolveColor());
        } catch (IllegalStateException exception) {
            return super.toString();
        }
    }

    public IntAttribute() {}
}
