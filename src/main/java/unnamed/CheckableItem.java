package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

/** Component with a selection graphic beside the label. */
public class CheckableItem extends IconItem {
	/**
	 * Shared by all instances and built once. They are drawn in the color of the instance that
	 * first creates them.
	 */
	private static Image radioOnImage;
	private static Image radioOffImage;
	private static Image checkboxOnImage;
	private static Image checkboxOffImage;
	
	/** True if this element uses rectangular check box icons. */
	private boolean isCheckbox;

	/** The images for the checked and unchecked states. */
	private Image onImage;
	private Image offImage;

	/** If true, this element is selected. */
	public boolean checked;

	/** The image for the current state. */
	private Image currentImage;

	/** The width reserved for the icon, including the gap. */
	private int iconAreaWidth;

	private int textYOffset;

	public boolean hasIcon;

	private int type;

	private int color;

	/** If true, the off state of this component should not show an icon. */
	private boolean offDisabled;
	private boolean onDisabled;

	private int checkIconY;

	public CheckableItem(String name, Image image, int type, Style style) {
		super(name, image, style);

		this.type = type;
		// Only types 1 (radio) and 2 (checkbox) reserve and paint an icon.
		this.hasIcon = type == Choice.EXCLUSIVE || type == Choice.MULTIPLE;
		this.isCheckbox = type == Choice.MULTIPLE;

		this.appearanceMode = INTERACTIVE;
	}

	protected String getTagName() {
		if (this.type == Choice.EXCLUSIVE) {
			return "radiobox";
		}
		else if (this.type == Choice.MULTIPLE) {
			return "checkbox";
		}
		else if (this.type == Choice.IMPLICIT) {
			return "listitem";
		}
		else {
			return "popup";
		}
	}
	
	protected void layoutContent(int firstLineWidth, int availWidth) {
		if (this.hasIcon == false) {
			super.layoutContent(firstLineWidth, availWidth);
			return;
		}

		// Default icons are built lazily, unless "none" disabled that state.
		if ((onImage == null) && (onDisabled == false)) {
			onImage = createOnIcon();
		}

		if ((offImage == null) && (offDisabled == false)) {
			offImage = createOffIcon();
		}

		// Reserve an area for the graphic.
		int iconWidth = (onImage == null) ? 0 : onImage.getWidth();

		if ((offDisabled == false) && (this.offImage.getWidth() > iconWidth)) {
			iconWidth = offImage.getWidth();
		}

		// The reserved width is the wider icon plus the gap. Example: a 12-pixel icon with gap 4
		// reserves 16.
		iconWidth += this.paddingX;
		this.iconAreaWidth = iconWidth;

		int iconHeight = (onImage == null) ? 0 : onImage.getHeight();

		if ((offDisabled == false) && (this.offImage.getHeight() > iconHeight)) {
			iconHeight = offImage.getHeight();
		}

		// Lay out the text in the remaining space.
		super.layoutContent(firstLineWidth - iconWidth, availWidth - iconWidth);

		// Add room for the image.
		this.contentWidth += iconWidth;

		// Flag 0x10 aligns to the top, 0x20 to the bottom, anything else centers. Example: icon
		// 12, text 8 centered gives a text offset of 2.
		if (contentHeight < iconHeight) {
			// Align the text vertically.
			checkIconY = 0;

			if ((this.layout & Item.LAYOUT_TOP) == Item.LAYOUT_TOP) {
				textYOffset = 0;
			}
			else if ((this.layout & Item.LAYOUT_BOTTOM) == Item.LAYOUT_BOTTOM) {
				textYOffset = iconHeight - contentHeight;
			}
			else {
				textYOffset = (iconHeight - contentHeight) / 2;
			}

			contentHeight = iconHeight;
		}
		else {
			// Here the icon moves instead. Example: text 20, icon 12 centered gives checkIconY of 4.
			if ((this.layout & Item.LAYOUT_TOP) == Item.LAYOUT_TOP) {
				checkIconY = 0;
			}
			else if ((this.layout & Item.LAYOUT_BOTTOM) == Item.LAYOUT_BOTTOM) {
				checkIconY = contentHeight - iconHeight;
			}
			else {
				checkIconY = (contentHeight - iconHeight) / 2;
			}

			textYOffset = 0;
		}

		if (checked) {
			currentImage = this.onImage;
		}
		else {
			currentImage = this.offImage;
		}
	}

	private Image createOnIcon() {
		if (this.isCheckbox) {
			// Generate a checked rectangle image if not already created.
			if (checkboxOnImage == null) {
				// 12x12: a double border with an X drawn corner to corner.
				checkboxOnImage = Image.createImage(12, 12);

				Graphics g = checkboxOnImage.getGraphics();
				g.setColor(color);

				// Outer border with 'X' in center.
				g.drawRect(0, 0, 11, 11);
				g.drawRect(1, 1, 9, 9);
				g.drawLine(0, 0, 11, 11);
				g.drawLine(11, 0, 0, 11);
			}

			return checkboxOnImage;
		}
		else {
			// Generate a selected circle.
			if (radioOnImage == null) {
				// 11x11: a filled square in the item color, a white disc, and a 5-pixel dot in the
				// middle. The 12x12 fill is clipped to the image.
				radioOnImage = Image.createImage(11, 11);
				
				Graphics g = radioOnImage.getGraphics();
				g.setColor(color);
				g.fillRect(0, 0, 12, 12);
				g.setColor(0xffffff);
				g.fillArc(1, 1, 9, 9, 0, 360);
				g.setColor(color);
				g.fillArc(3, 3, 5, 5, 0, 360);
			}

			return radioOnImage;
		}
	}

	private Image createOffIcon() {
		if (this.isCheckbox) {
			// Generate a unchecked rectangle image if not already created.
			if (checkboxOffImage == null) {
				checkboxOffImage = Image.createImage(12, 12);

				Graphics g = checkboxOffImage.getGraphics();
				g.setColor(color);

				// Outer border only.
				g.drawRect(0, 0, 11, 11);
				g.drawRect(1, 1, 9, 9);
			}

			return checkboxOffImage;
		}
		else {
			// Generate an unselected circle.
			if (radioOffImage == null) {
				// Same as the selected circle, without the center dot.
				radioOffImage = Image.createImage(11, 11);
				
				Graphics g = radioOffImage.getGraphics();
				g.setColor(color);
				g.fillRect(0, 0, 12, 12);
				g.setColor(0xffffff);
				g.fillArc(1, 1, 9, 9, 0, 360);
			}

			return radioOffImage;
		}
	}

	public void paintContent(int originX, int originY, int leftBorder, int rightBorder, Graphics g) {
		if (this.hasIcon) {
			// Paint the icon beside the label.
			int y = originY + checkIconY;
			// The icon is drawn iconAreaWidth in from the rightBorder bound, and the text's bound
			// shrinks by the same amount.
			int checkIconX = rightBorder - iconAreaWidth;
			rightBorder = checkIconX;

			if (currentImage != null) {
				g.drawImage(currentImage, checkIconX, y, Graphics.LEFT|Graphics.TOP);
			}

			// Text moves down when the icon is taller than the text.
			originY += textYOffset;
		}

		super.paintContent(originX, originY, leftBorder, rightBorder, g);
	}

	public void applyAttributes(Style style) {
		super.applyAttributes(style);

		if (this.hasIcon) {
			// Icons come from this item's style or the parent's.
			Style parentStyle = null;

			if (this.parent != null) {
				parentStyle = this.parent.style;
			}

			// Both icon attributes are read only for type 2. A missing value is inherited from the
			// parent style, and "none" disables that state's icon.
			if (this.type == Choice.MULTIPLE) {
				String src;
				src = style.getString(9);

				if (src == null) {
					// Inherited icon from container.
					if (parentStyle != null) {
						src = parentStyle.getString(9);
					}
				}

				if ("none".equals(src)) {
					this.onDisabled = true;
				}
				else {
					loadIcon(src, false);
				}
			}

			if (this.type == Choice.MULTIPLE) {
				String src;
				src = style.getString(10);

				if (src == null) {
					// Inherited icon from container.
					if (parentStyle != null) {
						src = parentStyle.getString(10);
					}
				}

				if ("none".equals(src)) {
					this.offDisabled = true;
				}
				else {
					loadIcon(src, true);
				}
			}
		}
	}

	private void loadIcon(String src, boolean isOffImage) {
		// A null source or an IOException leaves the current image unchanged.
		if (src == null) {
			return;
		}

		try {
			if (isOffImage) {
				offImage = UiConstants.loadImage(src, this, true);
			}
			else {
				onImage = UiConstants.loadImage(src, this, true);
			}
		}
		catch (IOException ex) {
		}
	}

	/**
	 * Specifies if this component is selected and repaints the component.
	 */
	public void setChecked(boolean isSelected) {
		// Setting the same state does nothing. Before layout only the image is swapped; after
		// layout the item is marked stale and refreshed.
		if (isSelected == checked) {
			return;
		}

		checked = isSelected;

		if (isSelected) {
			currentImage = onImage;
		}
		else {
			currentImage = offImage;
		}

		if ( !layoutValid) {
			// Not laid out yet; nothing to refresh.
			return;
		}

		this.layoutValid = false;
		
		repaint();
	}
	
}
