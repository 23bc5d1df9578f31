package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Screen holding a list of items, one below the other, with an optional header item above them.
 */
public class UiForm extends UiScreen {
	/** Size last reported by sizeChanged. */
	protected int lastWidth;
	protected int lastHeight;
	/** Maximum height for the item groups of tabbed pages, 0 for none. */
	protected int initialPageMaxHeight;
	protected int pageMaxHeight;
	/** Width the pages are laid out for, 0 until known. */
	protected int pageWidth;
	private ItemChangeListener resultListener;

	public UiForm(String title, Style style) {
		super(title, style, true);
	}

	public int append(FieldItem item) {
		return append(item, null);
	}

	/** Appends an item, restyled when a style is given; returns its index. */
	public int append(FieldItem item, Style style) {
		if (style != null) {
			item.applyAttributes(style);
		}
		rootGroup.addItem(item);
		return rootGroup.size() - 1;
	}

	public int appendText(String text, Style style) {
		return append(new TextLabel(null, text, style));
	}

	public void removeItem(FieldItem item) {
		rootGroup.removeItem(item);
	}

	public void removeAll() {
		rootGroup.removeAllItems();
		scrollY = 0;
	}

	/** Listener told when the value of an item changes. */
	public void setResultListener(ItemChangeListener listener) {
		resultListener = listener;
	}

	public void itemUpdated(FieldItem item) {
		super.itemUpdated(item);
		if (resultListener != null) {
			resultListener.onItemChanged(item);
		}
	}

	/** Places an item between the title and the scrolled items. */
	public void setHeaderItem(FieldItem item) {
		headerItem = item;
		if (item != null) {
			item.screen = this;
		}
		ScreenManager.repaintCanvas(this);
	}

	public void setHeaderImage(Image image, Style style) {
		setHeaderItem(new IconItem(null, image, style));
	}

	public int getScrollOffset() {
		return scrollY;
	}

	public void sizeChanged(int w, int h) {
		lastWidth = w;
		lastHeight = h;
		pageWidth = w - (marginX << 1);
		super.sizeChanged(w, h);
	}

	protected String getTypeName() {
		return "form";
	}
}
