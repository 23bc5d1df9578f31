package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Horizontal tab strip. Each entry in items is an ImageItem, currentIndex is the selected tab, and
 * arrow areas can appear at either end.
 */
public class TabBar extends FieldItem {
    private int padding = 2;
    private int iconSize = 10;
    private int color = 0xffffff;
    private Image openIcon;
    private Image enableIcon;
    private int iconOffsetY;
    private int iconOffsetX;
    private boolean scroll;
    private final ObjectArrayList items;
    private int currentIndex;
    private int pendingIndex;
    private int firstTabX;
    private Style focusStyle;
    private Style normalStyle;
    private Style defStyle;
    private Style activeStyle;
    private int scrollOffset;
    protected boolean dirty;

    /**
     * n must be a valid index. The old tab is reset to defStyle before the new one gets
     * activeStyle, so only one tab is ever highlighted. Clearing layoutValid makes layoutText
     * recompute scrollOffset for the new tab.
     */
    public void setCurrent(int n) {
        ((ImageItem) items.get(currentIndex)).applyAttributes(defStyle);
        currentIndex = n;
        ((ImageItem) items.get(n)).applyAttributes(activeStyle);
        layoutValid = false;
    }

    /**
     * activeStyle is swapped to focusStyle here so that later setCurrent calls style the selected
     * tab with the focused look.
     */
    protected Style focus(Style activeStyle, int dir) {
        this.activeStyle = focusStyle;
        ((ImageItem) items.get(currentIndex)).applyAttributes(focusStyle);
        return super.focus(activeStyle, dir);
    }

    /**
     * Restores normalStyle as the style later setCurrent calls give the selected tab.
     */
    protected void defocus(Style newStyle) {
        activeStyle = normalStyle;
        ((ImageItem) items.get(currentIndex)).applyAttributes(normalStyle);
        super.defocus(newStyle);
    }

    /**
     * h is the width of one arrow area, the icon plus padding on both sides. For example, iconSize
     * 10 and padding 2 give h = 14.
     */
    protected void layoutText(int width, int maxWidth) {
        int h = iconSize + 2 * padding;
        int max = h, oldX = 0, oX = 0;
        int avb = maxWidth - h;

        int tW = maxWidth;
        int oT = 0;

        // When scrolling, or at the first or last tab, the tabs start after one arrow width.
        // Otherwise they start after two.
        if (this.scroll || currentIndex == 0
                || currentIndex == items.size() - 1) {
            // At the last tab without scrolling there is no right arrow, so the full width is
            // available.
            if (currentIndex != 0 && !this.scroll)
                avb = maxWidth;
            tW -= h;
            oT += h;
        } else {
            tW -= 2 * h;
            oT += 2 * h;
        }

        for (int i = 0; i < items.size(); ++i) {
            ImageItem item = (ImageItem) items.get(i);
            int height = item.getItemHeight(width, tW);
            if (height > max)
                max = height;
            if (i == currentIndex) {
                oX = oT;
                oldX = item.width;
            }
            item.posX = oT;
            oT += item.width;
        }
        contentHeight = max;
        contentWidth = oT;
        // Keeps the current tab visible. If its left edge falls inside the arrow area, the strip
        // shifts right. If its right edge passes avb, the strip shifts left.
        if (currentIndex == 0)
            this.scrollOffset = 0;
        else if (this.scrollOffset + oX < h) {
            this.scrollOffset = h - oX;
        } else if (this.scrollOffset + oX + oldX > avb) {
            if (this.scroll)
                this.scrollOffset = avb - oldX - oX;
            else {
                this.scrollOffset = avb - oldX - (oX - h);
            }
        }
    }

    protected String getTagName() {
        return "tabbar";
    }

    /**
     * Tabs are painted right to left. x starts at containerWidth - scrollOffset and drops by each
     * item's size, so tab 0 is the rightmost.
     */
    protected void paintText(int containerX, int containerY, int height,
            int containerWidth, Graphics g) {
        g.setColor(color);
        int availableHeight = contentHeight;
        int y = containerY + (availableHeight - iconSize) / 2;
        int extraX = containerX;

        // The left arrow is drawn when scrolling or when a previous tab exists. Tab painting then
        // starts after it.
        if (this.scroll || currentIndex > 0) {
            int x = containerX + padding;
            if (openIcon != null) {
                g.drawImage(this.openIcon, x + iconOffsetX, y + iconOffsetY,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                int size = iconSize;
                g.fillTriangle(x, y + (size >> 1) - 1, x + size, y,
                        x + size, y + size);
            }
            containerX = x + (iconSize + padding);

            if (this.scroll)
                extraX = containerX;
        }

        // The right arrow is drawn when scrolling or when a later tab exists, and the tab area
        // ends before it.
        if (this.scroll || currentIndex < items.size() - 1) {
            int x = containerWidth - (iconSize + padding);
            if (enableIcon != null) {
                g.drawImage(this.enableIcon, x + iconOffsetX, y + iconOffsetY,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                int size = iconSize / 2;
                g.fillTriangle(x, y, x, y + iconSize, x + iconSize, y + size
                        - 1);
            }
            containerWidth = x - padding;
        }

        // This undoes the vertical centring, so y equals containerY again for tab painting.
        y -= ((availableHeight - iconSize) / 2);

        // The caller's clip is saved and restored at the end, so tabs cannot paint over the
        // arrows.
        int clipx = g.getClipX();
        int clipy = g.getClipY();
        int clipw = g.getClipWidth();
        int cliph = g.getClipHeight();
        g.setClip(containerX, y, containerWidth - containerX, cliph);

        int x = containerWidth - scrollOffset;
        // handlePointerPressed hit-tests from this value using the same right-to-left order, so the
        // two loops must stay in step.
        firstTabX = x;
        for (int i = 0; i < items.size(); ++i) {
            ImageItem item = (ImageItem) items.get(i);
            x -= item.width;
            item.paintText(x, y + (availableHeight - item.height), height,
                    containerWidth, g);
        }
        g.setClip(clipx, clipy, clipw, cliph);
    }

    /**
     * Either array may be null, but not both. The loop runs over icons.length, so txts must be at
     * least that long, and at least one tab is required for items.get(0).
     */
    public TabBar(String[] txts, Image[] icons, Style style) {
        super(null, 0, 2, style);

        if (icons == null) {
            icons = new Image[txts.length];
        } else if (txts == null) {
            txts = new String[icons.length];
        }

        normalStyle = UiConstants.selectedTabStyle;
        focusStyle = UiConstants.selectedTabStyle;
        defStyle = UiConstants.tabStyle;
        items = new ObjectArrayList(txts.length);
        for (int i = 0; i < icons.length; i++) {
            String text = txts[i];
            Image icon = icons[i];
            ImageItem item = new ImageItem(null, icon, 0, text, defStyle);
            item.parent = this;
            items.add(item);
        }
        activeStyle = normalStyle;
        ((ImageItem) items.get(0)).style = activeStyle;
    }

    public boolean isScroll() {
        return scroll;
    }

    public void addTab(String text, Image icon) {
        addTabWithStyle(text, icon, defStyle);
    }

    public void addTabWithStyle(String text, Image icon, Style style) {
        ImageItem item = new ImageItem(null, icon, 0, text, style);
        items.add(item);
    }

    public void removeTab(int index) {
        items.remove(index);
        if (currentIndex > 0 && currentIndex >= items.size())
            currentIndex--;
    }

    /**
     * Actions 2 and 5 only set pendingIndex. With scroll on they wrap around the ends; without it
     * they stop at the ends and fall through to super.
     */
    protected boolean handleKey(int key, int action) {
        if (scroll) {
            if (action == 2) {
                pendingIndex = currentIndex + 1;
                if (pendingIndex >= items.size())
                    pendingIndex = 0;
                return true;
            } else if (action == 5) {
                pendingIndex = currentIndex - 1;
                if (pendingIndex < 0)
                    pendingIndex = items.size() - 1;
                return true;
            }
        }
        if ((action == 2) && (currentIndex < items.size() - 1)) {
            pendingIndex = currentIndex + 1;
            return true;
        }
        if ((action == 5) && (currentIndex > 0)) {
            pendingIndex = currentIndex - 1;
            return true;
        }
        return super.handleKey(key, action);
    }

    /**
     * dirty is cleared on every press and set only when the press selects a different tab. A press
     * left of h advances to the next index, a press right of width - h goes to the previous one
     * (both wrap), and anything between is hit-tested against the painted tabs.
     */
    protected boolean handlePointerPressed(int x, int y) {
        dirty = false;
        if (!containsPoint(x, y))
            return false;
        int h = iconSize + 2 * padding;
        int newTabIndex = currentIndex;
        if (currentIndex >= items.size() - 1 && !scroll || x > h) {
            if (currentIndex <= 0 && !scroll || x < this.width - h) {
                int startX = firstTabX;
                for (int i = 0; i < items.size(); i++) {
                    ImageItem it = (ImageItem) items.get(i);
                    startX -= it.width;
                    int sx = startX;
                    if ((sx <= x) && (x <= (sx + it.width))) {
                        newTabIndex = i;
                        break;
                    }
                }
            } else {
                int index = currentIndex - 1;
                if (index < 0) {
                    index = items.size() - 1;
                }
                newTabIndex = index;
            }
        } else {
            newTabIndex = (currentIndex + 1) % items.size();
        }
        if (newTabIndex != currentIndex) {
            ((ImageItem) items.get(newTabIndex)).notifyPressedStart();
            pendingIndex = newTabIndex;
            dirty = true;
        }
        return dirty;
    }

    /**
     * Acts once per changing press, because dirty is cleared here. The tab switches only when the
     * form is a TabbedForm, but true is returned either way.
     */
    protected boolean handlePointerReleased(int x, int y) {
        if (dirty) {
            dirty = false;
            if (getScreen() instanceof TabbedForm) {
                ((ImageItem) items.get(pendingIndex)).notifyPressedEnd();
                ((TabbedForm) getScreen()).selectTab(pendingIndex);
            }
            return true;
        }
        return false;
    }

    /**
     * Keys 155 and 156 give the icon paths. iconSize follows the loaded image height, and the
     * right icon overrides the left one. A load failure keeps the previous icon and size.
     */
    public void applyAttributes(Style style) {
        super.applyAttributes(style);

        String s = style.getString(155);
        if (s != null) {
            try {
                this.openIcon = UiConstants.loadImage(s, this, false);
                this.iconSize = openIcon.getHeight();
            } catch (IOException iOException) {
            }
        }

        s = style.getString(156);
        if (s != null) {
            try {
                this.enableIcon = UiConstants.loadImage(s, this, false);
                this.iconSize = enableIcon.getHeight();
            } catch (IOException iOException) {
            }
        }

        Boolean b = style.getBoolean(158);
        if (b != null) {
            this.scroll = b.booleanValue();
        }
    }
}
