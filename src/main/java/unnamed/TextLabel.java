package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Layout component for text labels.
 */
public class TextLabel extends FieldItem {
	protected String text;

	protected String[] lines;

	protected int textColor;

	/** Base font for this TextLabel. */
	protected Font font;

	/** Specific font rendering engine for this TextLabel, if any. */
	protected BitmapFont textLayout;

	/** If {@link #textLayout} is set, this holds the text it laid out. */
	protected ImageTextRenderer wrappedText;

	/**
	 * If true, this text label does not word-wrap; text wider than the
	 * available width scrolls horizontally instead.
	 */
	protected boolean fitToWidth;

	// For scrolling labels (ticker).
	protected boolean scrolling;
	protected int scrollX;
	private int fullTextWidth;
	private boolean truncated;

	protected boolean autoWrap = true;
	
	/**
	 * Constructs a TextLabel without a style.
	 * 
	 * @param text the label's text
	 */
	public TextLabel(final String name, final String text) {
		this(name, text, 0);
	}

	/**
	 * Constructs a TextLabel with the given style.
	 * 
	 * @param text the label's text
	 * @param style a Style representation of the label's attributes
	 */
	public TextLabel(final String name, final String text, final Style style) {
		this(name, text, 0, style);
	}

	/**
	 * Constructs a TextLabel without a style.
	 * 
	 * @param text the label's text
	 * @param appearanceMode the appearance mode, e.g. PLAIN or INTERACTIVE
	 */
	public TextLabel(final String name, final String text, final int appearanceMode) {
		this(name, text, appearanceMode, null);
	}

	/**
	 * Constructs a TextLabel with the given appearance mode.
	 * 
	 * @param text the label's text
	 * @param appearanceMode the appearance mode, e.g. PLAIN or INTERACTIVE
	 * @param style the label's style - may be null
	 */
	public TextLabel(final String name, final String text, final int appearanceMode, final Style style) {
		super(name, 0, appearanceMode, style);
		this.text = text;
	}

	public TextLabel(final String name, final String text, final int layout, final int appearanceMode, Style style) {
		super(name, layout, appearanceMode, style);
		this.text = text;
	}

	protected void defocus(Style original) {
		super.defocus(original);

		// A margin change restarts scrolling text from its start.
		if (this.scrolling) {
			// Restart scrolling text from its start.
			scrollX = 0;
		}
	}

	/** Returns this label's text. */
	public String getText() {
		return text;
	}

	/**
	 * Specifies a new text for this label and invalidates it relative to the
	 * parent container for possible repaint.
	 * 
	 * @param newText the text for this label
	 */
	public void setText(final String newText) {
		setTextWithAttributes(newText, null);

	}

	/**
	 * Specifies a new text for this label, possibly updating its style
	 * attributes as well.
	 * 
	 * @param newText the text for this label
	 * @param newStyle the new style for the component
	 */
	public void setTextWithAttributes(String newText, Style newStyle) {

		if (newStyle != null) {
			applyAttributes(newStyle);
		}

		text = newText;

		// Clearing the text drops the cached lines; layoutContent then sets the size to zero.
		if (text == null) {
			lines = null;
		}
		
		invalidateLayout();
	}

	/** Returns the font to use for this text component. */
	public Font getFont() {
		// Cached after the first call: the style font is used first, then the default font.
		// applyAttributes overwrites the cache directly.
		if (this.font == null) {
			if (style != null) {
				font = this.style.font;
			}

			if (this.font == null) {
				this.font = Font.getDefaultFont();
			}
		}

		return this.font;
	}

	/**
	 * Draws the text of this component at the specified coordinates.
	 * 
	 * @param x x coordinate of the left edge of the content
	 * @param y y coordinate of the top edge of the content
	 * @param g context to use for drawing the text
	 */
	public void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		if (text != null) {
			int savedX = 0, savedY = 0, savedWidth = 0, savedHeight = 0;

			// The clip is saved and restored under the same condition, so both must change
			// together.
			if (fitToWidth && scrolling) {
				// Clip horizontally scrolling text to the bounds of this
				// widget.
				savedX = g.getClipX();
				savedY = g.getClipY();
				savedWidth = g.getClipWidth();
				savedHeight = g.getClipHeight();
				g.clipRect(x, y, contentWidth, contentHeight);
			}

			if (wrappedText != null) {
				if (fitToWidth && scrolling) {
					// Shift by the scroll offset.
					if (rightAligned) {
						// leftBorder and rightBorder act as the left and right bounds.
						// Right-aligned scrolling text is offset from the right bound.
						x = rightBorder + scrollX;
					}
					else {
						x += scrollX;
					}
				}
				else if (centerAligned) {
					// Midpoint of the bounds: 10 and 110 give 60.
					x = leftBorder + ((rightBorder - leftBorder) / 2);
				}
				else if (rightAligned) {
					x = rightBorder;
				}

				wrappedText.draw(x, y, g);

				if (fitToWidth && scrolling) {
					// Reset the clip rectangle.
					g.setClip(savedX, savedY, savedWidth, savedHeight);
				}

				return;
			}

			// The first line is drawn one font height below y.
			y += font.getHeight();

			g.setFont(font);
			g.setColor(textColor);

			int inc = getLineHeight() + paddingY;
			int start = 0;

			if (centerAligned) {
				start = leftBorder + ((rightBorder - leftBorder) / 2);
			}

			for (int i = 0; i < lines.length; i++) {
				String nextLine = lines[i];
				int justifyFlags = Graphics.LEFT | Graphics.BOTTOM;
				int originX = x;

				if (rightAligned) {
					originX = rightBorder;
					justifyFlags = Graphics.RIGHT | Graphics.BOTTOM;
				}
				else if (centerAligned) {
					originX = start;
					justifyFlags = Graphics.HCENTER | Graphics.BOTTOM;
				}

				// Scrolling overrides alignment: every line is anchored bottom-left and shifted by
				// scrollX.
				if (scrolling) {
					originX = x + scrollX;
					justifyFlags = Graphics.LEFT | Graphics.BOTTOM;
				}

				g.drawString(nextLine, originX, y, justifyFlags);

				// Only the first line uses the x that was passed in. Later lines start at the left
				// bound.
				x = leftBorder;
				y += inc;
			}

			if (fitToWidth && scrolling) {
				// Reset the clip rectangle.
				g.setClip(savedX, savedY, savedWidth, savedHeight);
			}
		}
	}

	/**
	 * Returns the width of the specified string using the current font or font
	 * renderer.
	 */
	public int measureText(String s) {
		if (this.textLayout != null) {
			return textLayout.getTextWidth(s);
		}

		return getFont().stringWidth(s);
	}

	/** Returns the height of a line of text in this font or font renderer. */
	public int getLineHeight() {
		if (this.textLayout != null) {
			return textLayout.getHeight();
		}

		return getFont().getHeight();
	}
	
	protected void layoutContent(int firstLineWidth, int availWidth) {
		// Avoid a null font in the paint methods.
		if(text != null && this.font == null){
			this.font = Font.getDefaultFont();
		}
		
		if (text == null) {
			contentHeight = 0;
			contentWidth = 0;
			lines = null;
			return;
		}

		lines = new String[]{text};

		if (textLayout != null) {
			int align = Graphics.LEFT;

			if (centerAligned) {
				align = Graphics.HCENTER;
			}
			else if (rightAligned) {
				align = Graphics.RIGHT;
			}

			wrappedText = textLayout.createText(text, align);

			if (wrappedText != null) {
				if (fitToWidth) {
					contentHeight = wrappedText.getTotalHeight();

					int maxWidth = wrappedText.getMaxLineWidth();

					// availWidth serves as the available width. Wider text turns on scrolling, content
					// width is capped to it, and fullTextWidth keeps the full width.
					if (maxWidth > availWidth) {
						this.scrolling = true;
						this.fullTextWidth = maxWidth;
						maxWidth = availWidth;

						// Centered text that scrolls starts left-aligned.
						if (align == Graphics.HCENTER) {
							// Start left-aligned.
							wrappedText.setAlignment(Graphics.LEFT);
						}
						else {
							wrappedText.setAlignment(align);
						}
					}
					else {
						wrappedText.setAlignment(align);
						this.scrolling = false;
					}

					contentWidth = maxWidth;
				}
				else {
					wrappedText.relayout(firstLineWidth, availWidth, paddingY, align);
					contentHeight = wrappedText.getTotalHeight();
					contentWidth = wrappedText.getMaxLineWidth();
				}

				lines = wrappedText.lines;

				return;
			}
		}

		// Also reached when createText returns null, falling back to the system font.
		if (fitToWidth) {
			lines = new String[]{text};

			int maxWidth = measureText(text);

			// Same rule as the renderer path: text wider than availWidth scrolls and is capped to that
			// width.
			if (maxWidth > availWidth) {
				this.scrolling = true;
				this.truncated = false;
				this.fullTextWidth = maxWidth;
				maxWidth = availWidth;
			}
			else {
				this.scrolling = false;
			}

			contentWidth = maxWidth;
			contentHeight = getLineHeight();
		}
		else {
			String[] strings = wrap(text, font, firstLineWidth, availWidth);
			this.scrolling = false;
			int lineHeight = getLineHeight();

			// There is no paddingY after the last line. Example: 3 lines of height 14 with paddingY
			// 2 give 46.
			contentHeight = strings.length * (lineHeight + paddingY) - paddingY;

			int maxLine = 0;

			for (int i = 0; i < strings.length; i++) {
				int width = measureText(strings[i]);

				if (width > maxLine) {
					maxLine = width;
				}
			}

			contentWidth = maxLine;
			lines = strings;
		}
	}

	public void applyAttributes(Style style) {
		super.applyAttributes(style);

		textColor = style.getColor();

		font = style.font;

		// A named bitmap font replaces system-font measuring and drawing. Without a name, both
		// renderer fields are cleared.
		String name = style.getString(38);

		if (name != null) {
			if (this.screen == null) {
				if (this.parent != null) {
					this.screen = getScreen();
				}
				else {
					// Without a parent, use the shared default from UiConstants.
					this.screen = UiConstants.currentHost;
				}
			}

			textLayout = BitmapFont.getFont(name, getScreen());
		}
		else {
			this.textLayout = null;
			this.wrappedText = null;
		}

		Boolean wrapping = style.getBoolean(150);

		if (wrapping != null) {
			// Stored inverted: a true value turns fitToWidth off, so the text wraps.
			this.fitToWidth = !wrapping.booleanValue();
		}
	}

	protected String getTagName() {
		if (this.appearanceMode == 2) {
			return "button";
		}
		else if (this.appearanceMode == 1) {
			return "a";
		}
		else {
			return "p";
		}
	}

	/**
	 * Breaks text into lines: at each newline, and at spaces where a line would get wider than
	 * the first line width (first line) or the line width (later lines). A word wider than a line
	 * stands on its own line.
	 */
	private static String[] wrap(String text, Font font, int firstLineWidth, int lineWidth) {
		java.util.Vector lines = new java.util.Vector();
		int available = firstLineWidth;
		int start = 0;
		while (start <= text.length()) {
			int end = text.indexOf('\n', start);
			if (end == -1) {
				end = text.length();
			}
			String paragraph = text.substring(start, end);
			while (font.stringWidth(paragraph) > available) {
				int cut = paragraph.length();
				do {
					cut = paragraph.lastIndexOf(' ', cut - 1);
				} while (cut > 0 && font.stringWidth(paragraph.substring(0, cut)) > available);
				if (cut <= 0) {
					cut = paragraph.indexOf(' ');
					if (cut <= 0) {
						break;
					}
				}
				lines.addElement(paragraph.substring(0, cut));
				paragraph = paragraph.substring(cut + 1);
				available = lineWidth;
			}
			lines.addElement(paragraph);
			available = lineWidth;
			start = end + 1;
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

}
