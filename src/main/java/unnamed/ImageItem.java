/*
 * Shows an image or, when there is none, its alternative text, drawn by a bitmap text layout or
 * else by the parent's system-font text. layoutContent sizes the content from the image. When the
 * image is wider than the available width, it records the excess as overflow, crops the width and
 * makes the item interactive. While overflow is non-zero, paintContent clips to the content width
 * and offsets the image by imageScrollX. Keys and pointer drags move that offset within the range
 * -overflow to 0.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageItem extends TextLabel {

	/**
	 * The font for the alternative text; it is taken from the style, or is the default font when
	 * the style gives none.
	 */
	private Font altTextFont;
	/**
	 * A horizontal offset added to the image's x: 0 shows the left edge, and negative values move
	 * the image left.
	 */
	private int imageScrollX;
	private int topPadding;
	/**
	 * Pixels by which the image is wider than the available width; 0 means it fits. imageScrollX is
	 * kept between -overflow and 0.
	 */
	private int overflow;
	private Image icon;
	private int fontSize;
	private String altText;
	/**
	 * -1 keeps the height measured in layoutContent; any other value replaces it.
	 */
	private int explicitHeight = -1;
	protected ImageTextRenderer textRenderer;

	public ImageItem(String label, Image img,int layout,
			String altText, Style style) {
		this(label, img,layout, altText, 0, style);
	}

	public ImageItem(String label, Image img, int layout,
			String altText, int appearanceMode, Style style) {
		super(label, altText, layout, appearanceMode, style);

		this.icon = img;
		this.altText = altText;

	}

	public void paintContent(int x, int y, int leftBorder, int rightBorder,
			Graphics graphics) {
		if (icon != null) {
			int clipX = 0;
			int clipY = 0;
			int clipWidth = 0;
			int clipHeight = 0;

			// The clip is saved only when the image is cropped, and it is restored after drawing.
			if (overflow != 0) {

				clipX = graphics.getClipX();
				clipY = graphics.getClipY();
				clipWidth = graphics.getClipWidth();
				clipHeight = graphics.getClipHeight();
				// clipRect intersects with the current clip, so only the width is narrowed to
				// contentWidth.
				graphics.clipRect(x, clipY, contentWidth, clipHeight);
			}
			int baseX;
			int imageY = y + topPadding;
			int imageX = x + imageScrollX;
			// When either of the two lowest layout bits is set, the center and right flags choose
			// the anchor; otherwise the image is drawn left-top at imageX.
			if ((layout & 0x3) != 0) {
				if (centerAligned) {
					// Centers between imageX and rightBorder: imageX 10 and rightBorder 110 give 60.
					baseX = imageX + (rightBorder - imageX) / 2;
					graphics.drawImage(icon, baseX, imageY, Graphics.HCENTER
							| Graphics.TOP);
				} else if (rightAligned) {
					// Right alignment anchors at rightBorder and ignores imageScrollX.
					graphics.drawImage(icon, rightBorder, imageY,
							Graphics.RIGHT | Graphics.TOP);
				} else {

					graphics.drawImage(icon,imageX,imageY,Graphics.LEFT |Graphics.TOP)

					;
				}
			} else
				graphics.drawImage(icon, imageX, imageY,Graphics.LEFT | Graphics.TOP)

			;
			
			
			if (overflow != 0) {
				graphics.setClip(clipX, clipY, clipWidth, clipHeight);
			}
			
		} else if (altText != null && textLayout != null) {
			// A new text renderer is made on every paint.
			textRenderer = textLayout.createText(altText, 2);
			textRenderer.draw(x, y, graphics);
		} else if (altText != null) {
			// Without a bitmap font the text is drawn with the system font.
			super.paintContent(x, y, leftBorder, rightBorder, graphics);
		}
	}

	protected void layoutContent(int firstLineWidth, int availableWidth) {
		// Reset on each layout so an image that now fits is no longer clipped or scrolled.
		overflow = 0;
		if (icon != null) {

			contentHeight = this.icon.getHeight();
			contentWidth = this.icon.getWidth();
			if (contentWidth > availableWidth) {
				overflow = (contentWidth - availableWidth);
				contentWidth = availableWidth;
				// Whenever the image is cropped, the item is marked interactive.
				appearanceMode = INTERACTIVE;

			}
		} else {

			if (altText != null) {
				if (altTextFont == null) {
					altTextFont = Font.getDefaultFont();
				}
				
				super.layoutContent(firstLineWidth, availableWidth);
				
			} else {
				contentHeight = 0;
				contentWidth = 0;
			}
		}

		if (explicitHeight != -1) {
			contentHeight = explicitHeight;
		}
	}

	protected String getTagName() {
		return "img";
	}

	public void applyAttributes(Style style) {
		

		super.applyAttributes(style);

		fontSize = style.getFontSize();
		// style.font may be null; the next layout then falls back to the default font.
		altTextFont = style.font;
	}

	protected boolean handleKey(int keyCode, int gameAction) {
		// Scrolls 10 pixels per key. Keypad 6 and 4 are excluded, so those digits don't scroll
		// even when they map to RIGHT and LEFT. With overflow 25, presses move 0 to -10, -20, then
		// -25. Once at the limit, the key goes to the parent.
		if (overflow != 0) {
			if ((gameAction == Canvas.RIGHT) && (keyCode != Canvas.KEY_NUM6)) {
				if (imageScrollX + overflow > 0) {
					int newScrollX = imageScrollX - 10;
					if (newScrollX + overflow < 0) {
						newScrollX = -overflow;
					}
					imageScrollX = newScrollX;
					return true;
				}
			} else if ((gameAction == Canvas.LEFT) && (keyCode != Canvas.KEY_NUM4)
					&& (imageScrollX < 0)) {
				int newScrollX = imageScrollX + 10;
				if (newScrollX > 0) {
					newScrollX = 0;
				}
				imageScrollX = newScrollX;
				return true;
			}
		}
		return super.handleKey(keyCode, gameAction);
	}

	protected boolean handlePointerDragged(int x, int y) {
		if (overflow != 0) {
			// Moves the image so its middle follows x, clamped to [-overflow, 0]. For example,
			// imageScrollX 0, width 240 and x 200 give -80, which is clamped to -60 when overflow is
			// 60.
			int newScrollX = imageScrollX + (contentWidth >> 1) - x;
			if (newScrollX + overflow < 0) {
				newScrollX = -overflow;
			} else if (newScrollX > 0) {
				newScrollX = 0;
			}
			imageScrollX = newScrollX;
			// While the image overflows, every drag is consumed.
			return true;
		}
		return super.handlePointerDragged(x, y);
	}
}
