package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Font;

/**
 * Look of an item or screen: font, colours, box model, layout bits, an optional background
 * painter and further attributes under numeric keys (3 label style, 6 icon url, 7 icon align,
 * 9/10 check images, 14/15 popup colours, 25 gauge value visible, 29 caret, 38 bitmap font,
 * 80 blink, 112 dismissible, 119/120 scrollbar width/colour, 150 wrap, 310 wrap-around,
 * 322/323 grid colour/style, 332/333 painters).
 */
public class Style {
	public Font font;
	public int fontColor;
	/** Background fill, -1 for none. */
	public int backgroundColor = -1;
	public int borderColor;
	public int borderWidth;
	public BackgroundPainter background;
	/** Style used while the item has the focus; null keeps this one. */
	public Style focused;
	public int layout;
	public int flags;
	public int marginLeft, marginTop, marginRight, marginBottom;
	public int paddingLeft, paddingTop, paddingRight, paddingBottom;
	/** Gap between columns (horizontal) and between rows or lines (vertical). */
	public int paddingHorizontal, paddingVertical;
	private final Hashtable attributes = new Hashtable();

	public Style() {
	}

	public Style(Font font, int fontColor, int backgroundColor, int layout) {
		this.font = font;
		this.fontColor = fontColor;
		this.backgroundColor = backgroundColor;
		this.layout = layout;
	}

	public Style margins(int horizontal, int vertical) {
		marginLeft = marginRight = horizontal;
		marginTop = marginBottom = vertical;
		return this;
	}

	public Style padding(int horizontal, int vertical) {
		paddingLeft = paddingRight = horizontal;
		paddingTop = paddingBottom = vertical;
		return this;
	}

	public Style border(int color, int width) {
		borderColor = color;
		borderWidth = width;
		return this;
	}

	public Style set(int key, Object value) {
		attributes.put(new Integer(key), value);
		return this;
	}

	public Object getAttribute(int key) {
		return attributes.get(new Integer(key));
	}

	public Object getProperty(int key) {
		return getAttribute(key);
	}

	public String getString(int key) {
		Object value = getAttribute(key);
		return value == null ? null : value.toString();
	}

	public String getStringAttribute(int key) {
		return getString(key);
	}

	public Boolean getBoolean(int key) {
		Object value = getAttribute(key);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	public Boolean getBooleanAttr(int key) {
		return getBoolean(key);
	}

	public Integer getInteger(int key) {
		Object value = getAttribute(key);
		if (value instanceof IntAttribute) {
			return ((IntAttribute) value).getValue();
		}
		return value instanceof Integer ? (Integer) value : null;
	}

	public Integer getIntegerAttribute(int key) {
		return getInteger(key);
	}

	/** Colour attribute; plain Integers are wrapped as direct colours. */
	public IntAttribute getIntAttribute(int key) {
		Object value = getAttribute(key);
		if (value instanceof Integer) {
			return new IntAttribute(((Integer) value).intValue(), false);
		}
		return (IntAttribute) value;
	}

	public int getColor() {
		return fontColor;
	}

	public int getFontColor() {
		return fontColor;
	}

	public int getFontSize() {
		return font == null ? Font.SIZE_MEDIUM : font.getSize();
	}
}
