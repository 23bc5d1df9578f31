/*
 * Form with a tab bar as its header and one ItemGroup page per tab, kept in pages at the same
 * index as the tab. Page 0 is the inherited rootGroup. Selecting a tab swaps rootGroup to that
 * page, so the inherited painting and key handling always work on the visible page. LEFT and RIGHT
 * keys switch tabs when focus does not move, a selection handler can veto changes, and pointer
 * releases can report repeated positions.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

public class TabbedForm extends UiForm {
    final private TabBar tabBar;
    /**
     * pages holds ItemGroup objects, and each index must match the tab index in tabBar.
     */
    final private ObjectArrayList pages;
    private int selectedIndex;
    /**
     * When set, this handler decides whether a tab change is allowed and is told after each
     * change.
     */
    private TabSelectionListener pointerHandler;
    /**
     * These hold the tab and scroll offset recorded at the last pointer release. They start at 0
     * and 0.
     */
    private int lastIndex = 0;
    private int lastOffset = 0;
    private RepeatPositionListener changeListener;

    public TabbedForm(String title, String[] tabs, Image[] icons, final Style style) {
        super(title, style);
        tabBar = new TabBar(tabs, icons, UiConstants.tabBarStyle);
        // The page count comes from tabs, or from icons when tabs is null. If both are null this
        // throws NullPointerException.
        int size = tabs != null ? tabs.length : icons.length;
        pages = new ObjectArrayList(size);
        // The inherited rootGroup becomes page 0, so even with zero tabs pages holds one group.
        // Later pages start with initialPageMaxHeight.
        pages.add(rootGroup);
        for (int i = 1; i < size; i++) {
            final ItemGroup group = new ItemGroup(null, false, null, initialPageMaxHeight);
            if (style != null) {
                group.applyAttributes(style);
            }
            group.screen = this;
            pages.add(group);
        }
        setHeaderItem(tabBar);
    }

    /**
     * append always adds to page 0, whatever tab is selected.
     */
    public int append(FieldItem item, Style style) {
        return addItem(0, item, style);
    }

    public int addItem(int groupIndex, FieldItem item) {
        return addItem(groupIndex, item, null);
    }

    public int addItem(int groupIndex, FieldItem item, Style style) {
        // Nested groups are set not to wrap focus, so focus can leave them at either end and move
        // on through the page.
        if (item instanceof ItemGroup) {
            ((ItemGroup) item).wrapsFocus = false;
        }
        if (style != null) {
            item.applyAttributes(style);
        }
        ItemGroup group = (ItemGroup) pages.get(groupIndex);
        group.addItem(item);
        // The returned index is the item's position within its own page, not within the whole
        // form.
        return group.size() - 1;
    }

    public FieldItem getItem(int groupIndex, int itemIndex) {
        return ((ItemGroup) pages.get(groupIndex)).getItem(itemIndex);
    }

    public void selectTab(int tabIndex) {
        setSelectedTab(tabIndex, true);
    }

    public void setSelectedTab(int tabIndex, boolean notify) {
        // canSelect is checked before any state changes, and a vetoed change leaves everything as
        // it was. Selecting the already selected tab is not short-circuited, so it runs through
        // all the steps below.
        if (!canSelect(selectedIndex, tabIndex)) {
            return;
        }
        // The old page gives up focus before rootGroup is swapped, so at most one page stays
        // active.
        if (rootGroup.active) {
            rootGroup.onHide();
            rootGroup.releaseFocus(rootGroup.focusIndex);
        }
        int oldIndex = selectedIndex;
        selectedIndex = tabIndex;
        tabBar.setCurrent(tabIndex);
        ItemGroup newPage = (ItemGroup) pages.get(tabIndex);
        // From here on, the inherited form logic acts on the new page.
        rootGroup = newPage;
        // The form's page size is pushed to the page only when it is nonzero. Width is passed for
        // both arguments of updateSize, and only to an inactive page.
        if (pageMaxHeight != 0) {
            newPage.setMaxHeight(pageMaxHeight);
        }
        if (!newPage.active && pageWidth != 0) {
            newPage.updateSize(pageWidth, pageWidth);
        }
        // A nonzero pendingIndex makes the page reapply its stored focusIndex.
        if (newPage.pendingIndex != 0) {
            newPage.setFocusIndex(newPage.focusIndex);
        }
        // The focus and blur listeners are cleared on every switch.
        newPage.focusListener = null;
        newPage.blurListener = null;
        // onShow and the repaint run only when this form is the current screen.
        if (ScreenManager.isCurrent(this)) {
            newPage.onShow();
            ScreenManager.repaintCanvas(this);
        }
        // The handler is told even when the old and new index are the same.
        onSelectionChanged(oldIndex, selectedIndex);
    }

    @Override
    protected String getTypeName() {
        return "tabbedform";
    }

    @Override
    public boolean handleKey(int keyCode, int gameAction) {
        // The focus index is taken before and after the base handling, so a backward move can be
        // detected and undone.
        int cursor = rootGroup.getFocusIndex();
        boolean cursorMoved = super.handleKey(keyCode, gameAction);
        int newCursor = rootGroup.getFocusIndex();
        // With game action LEFT or RIGHT and the matching key, a backward cursor move made by the
        // base class is undone so the key switches tab instead.
        if (cursorMoved && newCursor < cursor && ((gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM6) || (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM4))) {
            cursorMoved = false;
            // Focus is restored to its position before the key, so the press is then treated as a
            // tab switch below.
            rootGroup.setFocusIndex(cursor);
        }
        if (!cursorMoved) {
            int newIndex = selectedIndex;
            // LEFT moves to the next index and wraps to 0 only when the tab bar scrolls. Example
            // with 3 pages and tab 2 selected: scrolling gives 0, otherwise the tab stays at 2.
            if (gameAction == Canvas.LEFT && keyCode != Canvas.KEY_NUM6 && (tabBar.isScroll() || selectedIndex < pages.size() - 1)) {
                newIndex = selectedIndex + 1;
                if (newIndex >= pages.size()) {
                    newIndex = 0;
                }
            } else if (gameAction == Canvas.RIGHT && keyCode != Canvas.KEY_NUM4 && (tabBar.isScroll() || selectedIndex > 0)) {
                newIndex = selectedIndex - 1;
                if (newIndex < 0) {
                    newIndex = pages.size() - 1;
                }
            }
            // A tab change counts as a handled key.
            if (selectedIndex != newIndex) {
                setSelectedTab(newIndex, true);
                cursorMoved = true;
            }
        }
        return cursorMoved;
    }

    public void removeItem(FieldItem item) {
        // Removing the tab bar only defocuses it and releases the page's focus. The tab bar stays
        // in place.
        if (item == tabBar) {
            tabBar.defocus(null);
            rootGroup.releaseFocus(rootGroup.focusIndex);
        } else {
            // The page that holds the item is made current first, because super.removeItem acts on
            // rootGroup. An item found on no page is ignored.
            for (int i = 0; i < pages.size(); i++) {
                final ItemGroup group = (ItemGroup) pages.get(i);
                if (group.items.accepts(item)) {
                    if (i != selectedIndex) {
                        selectTab(i);
                    }
                    super.removeItem(item);
                    return;
                }
            }
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * With no handler set, every tab change is allowed.
     */
    public boolean canSelect(int oldIndex, int newIndex) {
        if (pointerHandler != null) {
            return pointerHandler.canSelect(oldIndex, newIndex);
        }
        return true;
    }

    public void onSelectionChanged(int oldIndex, int newIndex) {
        if (pointerHandler != null) {
            pointerHandler.onSelectionChanged(oldIndex, newIndex);
        }
    }

    @Override
    public FieldItem getCurrentItem() {
        // While the tab bar has focus it is reported as the current item instead of any page item.
        if (tabBar.focused) {
            return tabBar;
        }
        return super.getCurrentItem();
    }

    @Override
    public void sizeChanged(int width, int height) {
        // lastWidth and lastHeight are compared before super updates them, so the tab bar's layout
        // is invalidated only on a real size change.
        if (width != lastWidth || height != lastHeight) {
            tabBar.layoutValid = false;
        }
        super.sizeChanged(width, height);
    }

    public int addTab(String label, Image icon) {
        return addTab(label, icon, null);
    }

    public int addTab(String label, Image icon, Style style) {
        tabBar.addTab(label, icon);
        // Tabs added later use the current pageMaxHeight. The constructor's pages use
        // initialPageMaxHeight.
        final ItemGroup group = new ItemGroup(null, false, null, pageMaxHeight);
        if (style != null) {
            group.applyAttributes(style);
        }
        group.screen = this;
        pages.add(group);
        // The returned value is the new tab's page index.
        return pages.size() - 1;
    }

    public void clearTabs() {
        int size = pages.size();
        for (int i = 0; i < size; i++) {
            // Index 0 is removed each time, so the remaining elements shifting down cannot be
            // skipped. rootGroup keeps pointing at the old page.
            pages.remove(0);
            tabBar.removeTab(0);
        }
        selectedIndex = 0;
    }

    @Override
    protected boolean handlePointerRelease(int x, int y) {
        // The base class handles the release first, then the position is compared with the one
        // stored last time.
        boolean handled = super.handlePointerRelease(x, y);
        // Same tab and scroll position as last time: report the repeat
        if (lastIndex == getSelectedIndex() && lastOffset == getScrollOffset()) {
            // With the starting values 0 and 0, the first release on tab 0 at offset 0 already
            // reports a repeat. After a change, the first release only records the new position.
            if (changeListener != null) {
                changeListener.onRepeat(lastIndex, lastOffset);
            }
        } else {
            lastIndex = getSelectedIndex();
            lastOffset = getScrollOffset();
        }
        return handled;
    }

    public void setChangeListener(RepeatPositionListener changeListener) {
        this.changeListener = changeListener;
    }
}
