/*
 * A horizontal tab strip that holds ImageItem tabs and keeps exactly one highlighted with
 * activeStyle. layoutContent places the tabs and adjusts scrollOffset so the current tab stays
 * clear of the arrow areas. paintContent then draws the arrows and the tabs right to left, and
 * saves firstTabX for pointer hit-testing. Keys and presses only pick pendingIndex; a later
 * pointer release hands that index to a TabbedForm screen through selectTab. Focus changes swap
 * the active style, and style attributes can load arrow images and turn on wrap-around scrolling.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TabBar extends FieldItem {
    private int padding = 2;
    /**
     * Width and height of an arrow in pixels; a loaded arrow image replaces it with the image's
     * height.
     */
    private int iconSize = 10;
    private int arrowColor = 0xffffff;
    private Image leftArrowIcon;
    private Image rightArrowIcon;
    /**
     * Added to the draw position of arrow images, but not of drawn triangles.
     */
    private int iconOffsetY;
    private int iconOffsetX;
    /**
     * When true, both arrows are always shown and key and pointer navigation wrap around the ends.
     */
    private boolean scroll;
    private final ObjectArrayList items;
    private int currentIndex;
    /**
     * Target tab chosen by keys or pointer; it reaches the screen only on pointer release.
     */
    private int pendingIndex;
    /**
     * Right edge of tab 0 from the last paint; pointer hit-testing starts from it.
     */
    private int firstTabX;
    private Style focusStyle;
    private Style normalStyle;
    private Style defStyle;
    private Style activeStyle;
    /**
     * Kept between layouts and changed only when the current tab would leave the visible range.
     */
    private int scrollOffset;
    /**
     * Set by a press that picks a new tab, and cleared when the matching release is handled.
     */
    protected boolean tabSwitchPending;

    /**
     * n must be a valid index. The old tab is reset to defStyle before the new one gets
     * activeStyle, so only one tab is ever highlighted. Clearing layoutValid makes layoutContent
     * recompute scrollOffset for the new tab.
     */
    public void setCurrent(int n) {
        ((ImageItem) items.get(currentIndex)).applyAttributes(defStyle);
        currentIndex = n;
        ((ImageItem) items.get(n)).applyAttributes(activeStyle);
        layoutValid = false;
    }

    protected Style focus(Style newStyle, int dir) {
        // Later setCurrent calls also use focusStyle while the bar keeps focus.
        this.activeStyle = focusStyle;
        ((ImageItem) items.get(currentIndex)).applyAttributes(focusStyle);
        return super.focus(newStyle, dir);
    }

    protected void defocus(Style newStyle) {
        activeStyle = normalStyle;
        ((ImageItem) items.get(currentIndex)).applyAttributes(normalStyle);
        super.defocus(newStyle);
    }

    /**
     * arrowWidth is the width of one arrow area, the icon plus padding on both sides. For example,
     * iconSize 10 and padding 2 give arrowWidth = 14.
     */
    protected void layoutContent(int width, int maxWidth) {
        int arrowWidth = iconSize + 2 * padding;
        int tallest = arrowWidth, selectedWidth = 0, selectedX = 0;
        int rightLimit = maxWidth - arrowWidth;

        int tabsWidth = maxWidth;
        int tabX = 0;

        // Without scrolling, a first or last tab shows only one arrow, so only one arrow area is
        // reserved. For example, with maxWidth 240, three tabs and current 1, two areas are
        // reserved, tabsWidth is 212 and the first tab starts at 28.
        if (this.scroll || currentIndex == 0
                || currentIndex == items.size() - 1) {
            // At the last tab without scrolling no right arrow is drawn, so the right limit
            // extends to the full width.
            if (currentIndex != 0 && !this.scroll)
                rightLimit = maxWidth;
            tabsWidth -= arrowWidth;
            tabX += arrowWidth;
        } else {
            tabsWidth -= 2 * arrowWidth;
            tabX += 2 * arrowWidth;
        }

        for (int i = 0; i < items.size(); ++i) {
            ImageItem item = (ImageItem) items.get(i);
            int height = item.getItemHeight(width, tabsWidth);
            // tallest starts at arrowWidth, so the bar is never shorter than an arrow area.
            if (height > tallest)
                tallest = height;
            if (i == currentIndex) {
                selectedX = tabX;
                selectedWidth = item.width;
            }
            item.posX = tabX;
            tabX += item.width;
        }
        contentHeight = tallest;
        // Includes the reserved arrow width, not just the tabs.
        contentWidth = tabX;
        if (currentIndex == 0)
            this.scrollOffset = 0;
        else if (this.scrollOffset + selectedX < arrowWidth) {
            this.scrollOffset = arrowWidth - selectedX;
        } else if (this.scrollOffset + selectedX + selectedWidth > rightLimit) {
            if (this.scroll)
                this.scrollOffset = rightLimit - selectedWidth - selectedX;
            else {
                this.scrollOffset = rightLimit - selectedWidth - (selectedX - arrowWidth);
            }
        }
    }

    protected String getTagName() {
        return "tabbar";
    }

    /**
     * Tabs are painted right to left. x starts at rightBorder - scrollOffset and drops by each
     * item's size, so tab 0 is the rightmost.
     */
    protected void paintContent(int containerX, int containerY, int leftBorder,
            int rightBorder, Graphics g) {
        g.setColor(arrowColor);
        int availableHeight = contentHeight;
        // Centers the arrow vertically; the same value is shifted back to containerY at 471.
        int y = containerY + (availableHeight - iconSize) / 2;

        if (this.scroll || currentIndex > 0) {
            int x = containerX + padding;
            if (leftArrowIcon != null) {
                g.drawImage(this.leftArrowIcon, x + iconOffsetX, y + iconOffsetY,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                int size = iconSize;
                // The tip is at x and the base at x + size, so the triangle points left.
                g.fillTriangle(x, y + (size >> 1) - 1, x + size, y,
                        x + size, y + size);
            }
            // Narrows the tab area so tabs start after the left arrow.
            containerX = x + (iconSize + padding);
        }

        if (this.scroll || currentIndex < items.size() - 1) {
            int x = rightBorder - (iconSize + padding);
            if (rightArrowIcon != null) {
                g.drawImage(this.rightArrowIcon, x + iconOffsetX, y + iconOffsetY,
                        Graphics.TOP | Graphics.LEFT);
            } else {
                int size = iconSize / 2;
                // The base is at x and the tip at x + iconSize, so the triangle points right.
                g.fillTriangle(x, y, x, y + iconSize, x + iconSize, y + size
                        - 1);
            }
            rightBorder = x - padding;
        }

        y -= ((availableHeight - iconSize) / 2);

        int clipx = g.getClipX();
        int clipy = g.getClipY();
        int clipw = g.getClipWidth();
        int cliph = g.getClipHeight();
        // The clip keeps scrolled-off tabs from painting over the arrows; the saved clip is
        // restored after the loop.
        g.setClip(containerX, y, rightBorder - containerX, cliph);

        int x = rightBorder - scrollOffset;
        // handlePointerPressed hit-tests from this value using the same right-to-left order, so the
        // two loops must stay in step.
        firstTabX = x;
        for (int i = 0; i < items.size(); ++i) {
            ImageItem item = (ImageItem) items.get(i);
            x -= item.width;
            // Tabs shorter than the bar are aligned to its bottom.
            item.paintContent(x, y + (availableHeight - item.height), leftBorder,
                    rightBorder, g);
        }
        g.setClip(clipx, clipy, clipw, cliph);
    }

    public TabBar(String[] labels, Image[] icons, Style style) {
        super(null, 0, 2, style);

        // Either array may be null and is replaced with nulls of the other's length. The loop runs
        // over icons.length, so labels must be at least that long.
        if (icons == null) {
            icons = new Image[labels.length];
        } else if (labels == null) {
            labels = new String[icons.length];
        }

        // Focused and unfocused active styles are both the selected-tab style.
        normalStyle = UiConstants.selectedTabStyle;
        focusStyle = UiConstants.selectedTabStyle;
        defStyle = UiConstants.tabStyle;
        items = new ObjectArrayList(labels.length);
        for (int i = 0; i < icons.length; i++) {
            String text = labels[i];
            Image icon = icons[i];
            ImageItem item = new ImageItem(null, icon, 0, text, defStyle);
            // Tabs added later through addTabWithStyle do not get this parent link.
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
        // Keeps currentIndex in range after removing the last tab. For example, three tabs with
        // current 2, removing tab 2, leave current 1.
        if (currentIndex > 0 && currentIndex >= items.size())
            currentIndex--;
    }

    /**
     * Actions LEFT and RIGHT only set pendingIndex. With scroll on they wrap around the ends;
     * without it they stop at the ends and fall through to super.
     */
    protected boolean handleKey(int key, int action) {
        if (scroll) {
            // Tab 0 is rightmost, so LEFT moves to a higher index. For example, with four tabs and
            // current 3, LEFT wraps to 0.
            if (action == Canvas.LEFT) {
                pendingIndex = currentIndex + 1;
                if (pendingIndex >= items.size())
                    pendingIndex = 0;
                return true;
            } else if (action == Canvas.RIGHT) {
                pendingIndex = currentIndex - 1;
                if (pendingIndex < 0)
                    pendingIndex = items.size() - 1;
                return true;
            }
        }
        if ((action == Canvas.LEFT) && (currentIndex < items.size() - 1)) {
            pendingIndex = currentIndex + 1;
            return true;
        }
        if ((action == Canvas.RIGHT) && (currentIndex > 0)) {
            pendingIndex = currentIndex - 1;
            return true;
        }
        return super.handleKey(key, action);
    }

    /**
     * dirty is cleared on every press and set only when the press selects a different tab. A press
     * left of arrowWidth advances to the next index, a press right of width - arrowWidth goes to
     * the previous one (both wrap), and anything between is hit-tested against the painted tabs.
     */
    protected boolean handlePointerPressed(int x, int y) {
        tabSwitchPending = false;
        if (!containsPoint(x, y))
            return false;
        int arrowWidth = iconSize + 2 * padding;
        int newTabIndex = currentIndex;
        // The left arrow area advances the index, except at the last tab without scrolling, where
        // no left arrow is shown.
        if (currentIndex >= items.size() - 1 && !scroll || x > arrowWidth) {
            // The right arrow area goes back one tab, except at the first tab without scrolling.
            if (currentIndex <= 0 && !scroll || x < this.width - arrowWidth) {
                int startX = firstTabX;
                // Walks tabs in the same right-to-left order as paintContent. A press on a shared
                // edge matches the lower index first.
                for (int i = 0; i < items.size(); i++) {
                    ImageItem tab = (ImageItem) items.get(i);
                    startX -= tab.width;
                    if ((startX <= x) && (x <= (startX + tab.width))) {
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
            // For example, with three tabs and current 2, the result wraps to 0.
            newTabIndex = (currentIndex + 1) % items.size();
        }
        if (newTabIndex != currentIndex) {
            ((ImageItem) items.get(newTabIndex)).notifyPressedStart();
            pendingIndex = newTabIndex;
            tabSwitchPending = true;
        }
        return tabSwitchPending;
    }

    protected boolean handlePointerReleased(int x, int y) {
        if (tabSwitchPending) {
            tabSwitchPending = false;
            // The release is consumed even when the screen is not a TabbedForm, and then no tab
            // changes.
            if (getScreen() instanceof TabbedForm) {
                ((ImageItem) items.get(pendingIndex)).notifyPressedEnd();
                ((TabbedForm) getScreen()).selectTab(pendingIndex);
            }
            return true;
        }
        return false;
    }

    public void applyAttributes(Style style) {
        super.applyAttributes(style);

        // The style string under key 155 is taken as the left arrow image path and 156 as the
        // right one. If both load, the right image's height sets iconSize. A failed load keeps the
        // earlier image and size.
        String iconPath = style.getString(155);
        if (iconPath != null) {
            try {
                this.leftArrowIcon = UiConstants.loadImage(iconPath, this, false);
                this.iconSize = leftArrowIcon.getHeight();
            } catch (IOException iOException) {
            }
        }

        iconPath = style.getString(156);
        if (iconPath != null) {
            try {
                this.rightArrowIcon = UiConstants.loadImage(iconPath, this, false);
                this.iconSize = rightArrowIcon.getHeight();
            } catch (IOException iOException) {
            }
        }

        // scroll changes only when the style defines key 158.
        Boolean scrolls = style.getBoolean(158);
        if (scrolls != null) {
            this.scroll = scrolls.booleanValue();
        }
    }
}
