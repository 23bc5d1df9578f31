package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * View strategy of an ItemGroup: when set as the group's groupView it lays out, paints and
 * navigates the group's items instead of the group's own top-to-bottom layout.
 */
public abstract class ItemGroupView {
	public int width;
	public int height;
	public FieldItem focusedChild;
	public ItemGroup owner;
	/** Appearance mode the owner takes while this view has items. */
	public int appearanceMode;
	public boolean scrollable = true;
	public int gap;
	public boolean shown;

	/** Sets width and height for the owner's items. */
	protected abstract void layout(FieldItem owner, int firstLineWidth, int lineWidth);

	protected abstract void paintItems(ItemGroup group, FieldItem[] children, int x, int y, int leftBorder,
			int rightBorder, int clipX, int clipY, int clipWidth, int clipHeight, Graphics g);

	/** Returns the item to focus for the key, or null when the key does not move the focus. */
	protected FieldItem navigate(int keyCode, int gameAction) {
		return null;
	}

	public boolean handlePress(int x, int y) {
		return false;
	}

	protected void readParams(Style style) {
		gap = style.paddingHorizontal;
	}

	protected void onEnter(Style style) {
		shown = true;
	}

	public void restoreState(Style style, int mode) {
		if (style != null) {
			readParams(style);
		}
	}

	protected boolean acceptsItem(FieldItem candidate, Style style) {
		return true;
	}

	public UiScreen getContext() {
		return owner == null ? null : owner.getScreen();
	}
}
