package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows an image, or the alternative text when there is no image. An image wider than the
 * available space is clipped and can be scrolled sideways.
 */
public class ImageItem extends TextLabel {

	private Font font2;
	private int scrollX2;
	private int topPadding;
	/**
	 * Pixels by which the image is wider than the available width; 0 means it fits. scrollX2 is
	 * kept between -overflow and 0.
	 */
	private int overflow;
	private Image icon;
	private int fontSize;
	private String label;
	private int explicitHeight = -1;
	protected ImageTextRenderer textRenderer;

	public ImageItem(String idx, Image img,int alt,
			String altText, Style fontStyle) {
		this(idx, img,alt, altText, 0, fontStyle);
	}

	public ImageItem(String idx, Image img, int omitted,
			String altText, int layout, Style fontStyle) {
		super(idx, altText, omitted, layout, fontStyle);

		this.icon = img;
		this.label = altText;

	}

	public void paintText(int x, int y, int itemWidth, int textLeft,
			Graphics graphics) {
		if (icon != null) {
			int ox = 0;
			int oy = 0;
			int ow = 0;
			int oh = 0;

			// Clips to the visible width while overflowing. The previous clip is restored after
			// drawing.
			if (overflow != 0) {

				ox = graphics.getClipX();
				oy = graphics.getClipY();
				ow = graphics.getClipWidth();
				oh = graphics.getClipHeight();
				graphics.clipRect(x, oy, contentWidth, oh);
			}
			int baseX;
			int posY = y + topPadding;
			int posX = x + scrollX2;
			if ((layout & 0x3) != 0) {
				if (centerAligned) {
					// Centers between posX and textLeft: posX 10 and textLeft 110 give 60.
					baseX = posX + (textLeft - posX) / 2;
					graphics.drawImage(icon, baseX, posY, Graphics.HCENTER
							| Graphics.TOP);
				} else if (rightAligned) {
					graphics.drawImage(icon, textLeft, posY,
							Graphics.RIGHT | Graphics.TOP);
				} else {

					graphics.drawImage(icon,posX,posY,Graphics.LEFT |Graphics.TOP)

					;
				}
			} else
				graphics.drawImage(icon, posX, posY,Graphics.LEFT | Graphics.TOP)

			;
			
			
			if (overflow != 0) {
				graphics.setClip(ox, oy, ow, oh);
			}
			
		} else if (label != null && textLayout != null) {
			textRenderer = textLayout.createText(label, 2);
			textRenderer.draw(x, y, graphics);
		} else if (label != null) {
			// Without a bitmap font the text is drawn with the system font.
			super.paintText(x, y, itemWidth, textLeft, graphics);
		}
	}

	protected void layoutText(int x, int availableWidth) {
		overflow = 0;
		if (icon != null) {

			contentHeight = this.icon.getHeight();
			contentWidth = this.icon.getWidth();
			// A 300-pixel image in 240 pixels of space gives overflow 60 and contentWidth 240.
			if (contentWidth > availableWidth) {
				overflow = (contentWidth - availableWidth);
				contentWidth = availableWidth;
				appearanceMode = 3;

			}
		} else {

			if (label != null) {
				if (font2 == null) {
					font2 = Font.getDefaultFont();
				}
				
				super.layoutText(x, availableWidth);
				
			} else {
				contentHeight = 0;
				contentWidth = 0;
			}
		}

		// explicitHeight overrides the computed height; -1 means it is unset.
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
		font2 = style.font;
	}

	protected boolean handleKey(int keyCode, int gameAction) {
		if (overflow != 0) {
			// The RIGHT game action, unless it comes from the 6 key, shifts the image 10 pixels
			// left, never past -overflow. LEFT, unless from the 4 key, shifts it back toward 0.
			if ((gameAction == 5) && (keyCode != 54)) {
				if (scrollX2 + overflow > 0) {
					int i = scrollX2 - 10;
					if (i + overflow < 0) {
						i = -overflow;
					}
					scrollX2 = i;
					return true;
				}
			} else if ((gameAction == 2) && (keyCode != 52)
					&& (scrollX2 < 0)) {
				int i = scrollX2 + 10;
				if (i > 0) {
					i = 0;
				}
				scrollX2 = i;
				return true;
			}
		}
		return super.handleKey(keyCode, gameAction);
	}

	protected boolean handlePointerDragged(int x, int y) {
		if (overflow != 0) {
			// Moves the image so its middle follows x, clamped to [-overflow, 0]. For example,
			// scrollX2 0, width 240 and x 200 give -80, which is clamped to -60 when overflow is
			// 60.
			int i = scrollX2 + (contentWidth >> 1) - x;
			if (i + overflow < 0) {
				i = -overflow;
			} else if (i > 0) {
				i = 0;
			}
			scrollX2 = i;
			return true;
		}
		return super.handlePointerDragged(x, y);
	}
}
