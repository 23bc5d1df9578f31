/*
 * Keeps child FieldItems in an ObjectArrayList, stacks them vertically during layout, paints them
 * shifted by a scroll offset, and sends keys, commands and pointer events to the focused child
 * first. Focus lives in focusIndex and focusedItem together, and focusedItemStyle keeps the style
 * the child's focus call returned so that defocus can restore it. Inserting or removing a child
 * keeps focusIndex on the same child and invalidates the layout. Painting, hit-testing and
 * animation read elements, which changes only at the next layout.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Container of items laid out top to bottom, with focus traversal by the up and down keys, an
 * optional maximum height (the items then scroll inside it) and pointer hit-testing. A
 * ItemGroupView, when set, takes over layout, painting and navigation.
 */
public class ItemGroup extends FieldItem {
	public ObjectArrayList items = new ObjectArrayList();
	/** The items as laid out last. */
	public FieldItem[] elements = new FieldItem[0];
	/**
	 * -1 when no child has focus.
	 */
	public int focusIndex = -1;
	public FieldItem focusedItem;
	/**
	 * Style returned by the focused child's focus call, passed back to its defocus. Null whenever
	 * focusedItem is null.
	 */
	private Style focusedItemStyle;
	/** Whether up/down wrap around at the ends of a top-level group. */
	public boolean wrapsFocus = true;
	public boolean focusFirst;
	public boolean active;
	public boolean attached;
	public boolean dirty;
	public int pendingIndex;
	public boolean listMode;
	public boolean fitToScreen;
	public boolean keyInputActive;
	public ItemChangeListener focusListener;
	public ItemChangeListener blurListener;
	public ItemGroupView groupView;
	public int headerHeight;
	public int footerHeight;
	/**
	 * Zero or negative, and added to each child's posY when painting and hit-testing. Layout keeps
	 * it between contentHeight minus the full stacked height and 0.
	 */
	public int scrollOffset;
	/**
	 * A value of 0 or less means no height limit, so nothing scrolls inside the group.
	 */
	public int maxHeight = -1;
	public boolean tapPending;
	public int pressY;
	public int dragOffset;

	public ItemGroup(boolean focusFirst, Style style) {
		this(null, focusFirst, style, -1);
	}

	public ItemGroup(String label, boolean focusFirst, Style style, int maxHeight) {
		super(label, 0, 0, style);
		this.focusFirst = focusFirst;
		this.maxHeight = maxHeight;
	}

	// ----------------------------------------------------------------- items

	public void addItem(FieldItem item) {
		insertItem(items.size(), item);
	}

	public void addText(String text) {
		addItem(new TextLabel(null, text, UiConstants.textStyle));
	}

	public void insertItem(int index, FieldItem item) {
		item.parent = this;
		items.insertAt(index, item);
		// An insertion at or before the focused index pushes that child down by one, so the index
		// follows it. For example, with focus at 2, inserting at 1 moves focus to 3.
		if (focusIndex >= index && focusIndex != -1) {
			focusIndex++;
		}
		// A plain group that gets any non-plain child becomes interactive, so it can take focus
		// itself.
		if (item.appearanceMode != PLAIN && appearanceMode == PLAIN) {
			appearanceMode = INTERACTIVE;
		}
		// A child added while the group is shown gets onShow, so its shown state matches the
		// group's.
		if (shown) {
			item.onShow();
		}
		invalidateLayout();
	}

	public FieldItem removeItem(int index) {
		FieldItem item = (FieldItem) items.removeAt(index);
		// releaseFocus acts on focusedItem and ignores its argument, so the removed child is
		// defocused and the blur listener runs before focusIndex is cleared.
		if (index == focusIndex) {
			releaseFocus(index);
			focusIndex = -1;
		} else if (index < focusIndex) {
			focusIndex--;
		}
		if (shown) {
			item.onHide();
		}
		// With parent cleared, paintCells skips this item even though it may still sit in elements
		// until the next layout.
		item.parent = null;
		invalidateLayout();
		return item;
	}

	public boolean removeItem(FieldItem item) {
		int index = items.indexOf(item);
		if (index == -1) {
			return false;
		}
		removeItem(index);
		return true;
	}

	public void removeAllItems() {
		// Each removal is taken from the end and goes through removeItem, so every child is
		// defocused and hidden as needed.
		while (items.size() > 0) {
			removeItem(items.size() - 1);
		}
		scrollOffset = 0;
	}

	public FieldItem getItem(int index) {
		return (FieldItem) items.get(index);
	}

	public int size() {
		return items.size();
	}

	public FieldItem[] getItems() {
		FieldItem[] all = new FieldItem[items.size()];
		items.toArray(all);
		return all;
	}

	// ----------------------------------------------------------------- focus

	public int getFocusIndex() {
		return focusIndex;
	}

	public void setFocusIndex(int index) {
		// An out-of-range index, including -1, clears the focus.
		if (index < 0 || index >= items.size()) {
			releaseFocus(focusIndex);
			focusIndex = -1;
			return;
		}
		focusChild(index, getItem(index), 0);
	}

	/** Moves the focus to the given child. */
	protected void focusChild(int index, FieldItem item, int direction) {
		// Focusing the current child again does nothing, so the focus listener does not fire
		// twice.
		if (item == focusedItem && index == focusIndex) {
			return;
		}
		// The old child is released first, so the blur listener runs before the focus listener.
		releaseFocus(focusIndex);
		focusIndex = index;
		focusedItem = item;
		if (item != null) {
			focusedItemStyle = item.focus(null, direction);
			if (focusListener != null) {
				focusListener.onItemChanged(item);
			}
			scrollTo(item.posY, item.posY + item.height);
		}
		repaint();
	}

	/** Takes the focus away from the focused child. */
	public void releaseFocus(int index) {
		FieldItem item = focusedItem;
		if (item != null) {
			item.defocus(focusedItemStyle);
			if (blurListener != null) {
				blurListener.onItemChanged(item);
			}
		}
		focusedItem = null;
		focusedItemStyle = null;
	}

	protected Style focus(Style focusStyle, int direction) {
		// The group's own style change comes from super, and that old style is returned. With no
		// remembered child, UP enters at the last focusable child and every other direction enters
		// at the first.
		Style old = super.focus(null, direction);
		if (focusedItem == null) {
			int index = direction == Canvas.UP ? findFocusable(items.size(), -1) : findFocusable(-1, 1);
			if (index != -1) {
				focusChild(index, getItem(index), direction);
			}
		} else {
			// Re-entering a group with a remembered child refocuses that same child.
			focusedItemStyle = focusedItem.focus(null, direction);
		}
		return old;
	}

	protected void defocus(Style original) {
		super.defocus(original);
		if (focusedItem != null) {
			focusedItem.defocus(focusedItemStyle);
		}
	}

	public int saveIndex() {
		return focusIndex;
	}

	public void restoreIndex(int index) {
		if (index != focusIndex) {
			setFocusIndex(index);
		}
	}

	/** Index of the next focusable item after start in the given step direction, or -1. */
	private int findFocusable(int start, int step) {
		// The scan starts one step past start, so start -1 with step 1 checks from 0, and start
		// size() with step -1 checks from the last item.
		for (int i = start + step; i >= 0 && i < items.size(); i += step) {
			FieldItem item = getItem(i);
			if (item.appearanceMode != PLAIN && item.visible) {
				return i;
			}
		}
		return -1;
	}

	/** Moves the focus one focusable item up or down; false at an end that does not wrap. */
	protected boolean shiftFocus(boolean forward) {
		int step = forward ? 1 : -1;
		int index = findFocusable(focusIndex, step);
		// Wrapping happens only in a top-level group that already has focus, and only when the
		// screen cannot scroll further that way. A scrollable screen therefore scrolls first, and
		// a nested group returns false so its parent moves on.
		if (index == -1 && wrapsFocus && parent == null && focusIndex != -1 && !needsScroll(forward)) {
			index = findFocusable(forward ? -1 : items.size(), step);
		}
		// When the only focusable child wraps onto itself, the index is unchanged and the key is
		// reported as unhandled.
		if (index == -1 || index == focusIndex) {
			return false;
		}
		focusChild(index, getItem(index), forward ? Canvas.DOWN : Canvas.UP);
		return true;
	}

	private boolean needsScroll(boolean forward) {
		UiScreen view = getScreen();
		return view != null && parent == null && view.canScroll(forward);
	}

	/** Brings the given child's focus area into view. */
	public void scrollItemIntoView(int direction, FieldItem item) {
		int top = item.posY;
		int bottom = item.posY + item.height;
		// When offsetY is not -9999, the child's own sub-area is used: its top is posY plus
		// contentY plus offsetY, and its height is offsetHeight.
		if (item.offsetY != -9999) {
			top = item.posY + item.contentY + item.offsetY;
			bottom = top + item.offsetHeight;
		}
		scrollTo(top, bottom);
	}

	/** Scrolls so that the area top..bottom of this group's items is visible. */
	private void scrollTo(int top, int bottom) {
		// With contentHeight 100, scrollOffset 0 and an area at 120..150, the bottom check sets
		// the offset to 100 - 150 = -50, so the area shows at 70..100. When the area sits above
		// the top, the offset aligns its top to 0.
		if (maxHeight > 0 && contentHeight > 0) {
			if (top + scrollOffset < 0) {
				scrollOffset = -top;
			} else if (bottom + scrollOffset > contentHeight) {
				scrollOffset = contentHeight - bottom;
			}
		}
		UiScreen view = getScreen();
		if (view != null) {
			view.scrollToItem(this, top + scrollOffset, bottom + scrollOffset);
		}
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
		// Takes effect only at the next layout, where contentHeight is capped and scrollOffset
		// re-clamped.
		layoutValid = false;
	}

	public void setScrollOffset(int offset) {
		scrollOffset = offset;
		repaint();
	}

	protected int getScrollY() {
		return scrollOffset;
	}

	// ---------------------------------------------------------------- layout

	protected void layoutContent(int firstLineWidth, int availWidth) {
		if (groupView != null) {
			groupView.layout(this, firstLineWidth, availWidth);
			return;
		}
		int y = 0;
		int maxWidth = 0;
		FieldItem[] all = getItems();
		for (int i = 0; i < all.length; i++) {
			FieldItem item = all[i];
			if (!item.visible) {
				continue;
			}
			// Each visible child is measured at the full width and placed by its alignment flags.
			// For example, availWidth 200 and w 60 with center alignment gives posX 70.
			int w = item.getItemWidth(availWidth, availWidth);
			item.posX = 0;
			if (item.rightAligned) {
				item.posX = availWidth - w;
			} else if (item.centerAligned) {
				item.posX = (availWidth - w) >> 1;
			}
			item.posY = y;
			// paddingY goes between children, and the trailing one is removed below. Heights 20
			// and 30 with padding 4 give y 24, then 58, and finally 54.
			y += item.height + paddingY;
			if (w > maxWidth) {
				maxWidth = w;
			}
		}
		if (y > 0) {
			y -= paddingY;
		}
		elements = all;
		// An expanding group fills the width; otherwise it takes the widest child's width.
		contentWidth = expand ? availWidth : maxWidth;
		contentHeight = y;
		if (maxHeight > 0 && contentHeight > maxHeight) {
			contentHeight = maxHeight;
		}
		// y is the full stacked height. If the offset has scrolled past the bottom, it is pulled
		// back: with contentHeight 100, y 150 and offset -80, the offset becomes -50. It is never
		// allowed above 0.
		if (scrollOffset + y < contentHeight) {
			scrollOffset = contentHeight - y;
		}
		if (scrollOffset > 0) {
			scrollOffset = 0;
		}
		// With focusFirst set and nothing focused, every layout gives focus to the first focusable
		// child.
		if (focusIndex == -1 && focusFirst && isInteractive()) {
			int index = findFocusable(-1, 1);
			if (index != -1) {
				focusChild(index, getItem(index), 0);
			}
		}
	}

	private boolean isInteractive() {
		return findFocusable(-1, 1) != -1;
	}

	// ----------------------------------------------------------------- paint

	protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		paintSelection(x, y, rightBorder - leftBorder, contentHeight, g);
		paintCells(x, y, leftBorder, rightBorder, g);
	}

	/** Paints highlights under the items; the group itself draws none. */
	protected void paintSelection(int x, int y, int width, int height, Graphics g) {
	}

	/** Paints the items. */
	protected void paintCells(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		if (groupView != null) {
			groupView.paintItems(this, elements, x, y, leftBorder, rightBorder, g.getClipX(), g.getClipY(),
					g.getClipWidth(), g.getClipHeight(), g);
			return;
		}
		int clipX = g.getClipX(), clipY = g.getClipY(), clipW = g.getClipWidth(), clipH = g.getClipHeight();
		// When a height limit is set, drawing is clipped to the visible content so scrolled
		// children stay inside it. The caller's clip is restored afterwards.
		if (maxHeight > 0) {
			g.clipRect(x, y, rightBorder - x, contentHeight);
		}
		FieldItem[] all = elements;
		// the focused item is painted last, so an open popup lies over the items below it
		for (int i = 0; i <= all.length; i++) {
			FieldItem item = i < all.length ? all[i] : focusedItem;
			// The main pass skips the focused child, hidden children and children removed since
			// layout. The extra final pass draws only focusedItem.
			if (item == null || (i < all.length && item == focusedItem) || !item.visible || item.parent != this) {
				continue;
			}
			int itemY = y + item.posY + scrollOffset;
			// Children outside the clip are skipped only in the main pass, so the focused child is
			// always drawn.
			if (i < all.length && (itemY > clipY + clipH || itemY + item.height < clipY)) {
				continue;
			}
			int itemX = x + item.posX;
			// The right border passed down is never less than the child's own width.
			item.paint(itemX, itemY, itemX, itemX + Math.max(item.width, rightBorder - itemX), g);
		}
		if (maxHeight > 0) {
			g.setClip(clipX, clipY, clipW, clipH);
		}
	}

	public void updateAnimation(long now, RepaintArea state) {
		super.updateAnimation(now, state);
		FieldItem[] all = elements;
		for (int i = 0; i < all.length; i++) {
			all[i].updateAnimation(now, state);
		}
	}

	// ---------------------------------------------------------------- events

	protected void onShow() {
		super.onShow();
		FieldItem[] all = getItems();
		for (int i = 0; i < all.length; i++) {
			all[i].onShow();
		}
	}

	protected void onHide() {
		super.onHide();
		FieldItem[] all = getItems();
		for (int i = 0; i < all.length; i++) {
			all[i].onHide();
		}
	}

	protected boolean handleKey(int keyCode, int gameAction) {
		// The focused child gets the key first. Otherwise a groupView navigates, or else up and
		// down move the focus.
		if (focusedItem != null && focusedItem.handleKey(keyCode, gameAction)) {
			return true;
		}
		if (groupView != null) {
			FieldItem next = groupView.navigate(keyCode, gameAction);
			if (next != null) {
				focusChild(items.indexOf(next), next, gameAction);
				return true;
			}
			return false;
		}
		// DOWN and UP game actions move the focus except when they come from number keys 8 and 2.
		if (gameAction == Canvas.DOWN && keyCode != Canvas.KEY_NUM8) {
			return shiftFocus(true);
		}
		if (gameAction == Canvas.UP && keyCode != Canvas.KEY_NUM2) {
			return shiftFocus(false);
		}
		return false;
	}

	protected boolean handleKeyEvent(int keyCode, int gameAction) {
		return focusedItem != null && focusedItem.handleKeyEvent(keyCode, gameAction);
	}

	protected boolean handleKeyRepeated(int keyCode, int gameAction) {
		if (focusedItem != null && focusedItem.handleKeyRepeated(keyCode, gameAction)) {
			return true;
		}
		// A repeated key falls back to handleKey, so holding up or down keeps moving the focus.
		return handleKey(keyCode, gameAction);
	}

	/** Child under the point (relative to this item), or null. */
	private FieldItem itemAt(int x, int y) {
		int cx = x - contentX;
		// Converts to content coordinates and removes the scroll offset. The first visible child
		// in layout order that contains the point wins.
		int cy = y - contentY - scrollOffset;
		FieldItem[] all = elements;
		for (int i = 0; i < all.length; i++) {
			FieldItem item = all[i];
			if (item.visible && item.containsPoint(cx - item.posX, cy - item.posY)) {
				return item;
			}
		}
		return null;
	}

	protected boolean handlePointerPressed(int x, int y) {
		pressY = y;
		FieldItem item = itemAt(x, y);
		if (item == null) {
			return false;
		}
		// Tapping a non-plain child focuses it first. The press counts as handled if the child
		// handles it or is focusable.
		if (item.appearanceMode != PLAIN && item != focusedItem) {
			focusChild(items.indexOf(item), item, 0);
		}
		return item.handlePointerPressed(x - contentX - item.posX, y - contentY - scrollOffset - item.posY)
				|| item.appearanceMode != PLAIN;
	}

	protected boolean handlePointerReleased(int x, int y) {
		// The release goes to the focused child even if the pointer has moved off it, and to the
		// child under the pointer only when nothing is focused.
		FieldItem item = focusedItem;
		if (item == null) {
			item = itemAt(x, y);
		}
		return item != null
				&& item.handlePointerReleased(x - contentX - item.posX, y - contentY - scrollOffset - item.posY);
	}

	protected boolean handlePointerDragged(int x, int y) {
		FieldItem item = focusedItem;
		// Drags reach only the focused child.
		return item != null
				&& item.handlePointerDragged(x - contentX - item.posX, y - contentY - scrollOffset - item.posY);
	}

	protected boolean handleCommand(javax.microedition.lcdui.Command cmd) {
		if (focusedItem != null && focusedItem.handleCommand(cmd)) {
			return true;
		}
		return super.handleCommand(cmd);
	}

	/** Replaces %INDEX% in a url with the index of the given item. */
	public String resolvePath(String url, FieldItem item) {
		int pos = url.indexOf("%INDEX%");
		if (pos == -1) {
			return url;
		}
		// Seven is the length of "%INDEX%", and only its first occurrence is replaced. For
		// example, "row/%INDEX%/x" with the item at index 3 gives "row/3/x". A non-child yields
		// -1.
		return url.substring(0, pos) + items.indexOf(item) + url.substring(pos + 7);
	}

	protected String getTagName() {
		return "container";
	}
}
