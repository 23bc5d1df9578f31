package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;

/**
 * Base of every item drawn on a screen: box model (margins, border, padding around the content),
 * layout, painting, key and pointer handling, focus and item commands. Positions handed to the
 * pointer handlers are relative to the item's top-left corner.
 */
public abstract class FieldItem {
	/** Appearance modes (1 hyperlink and 2 button also occur). */
	public static final int PLAIN = 0;
	public static final int INTERACTIVE = 3;

	public String label;
	/** Shows the label above the item; created at layout. */
	public TextLabel titleLabel;
	public boolean headerHidden;
	public Style style;
	/** The item this one is placed in, null at the top level. */
	public FieldItem parent;
	/** The screen this item is shown on. */
	public UiScreen screen;

	/** MIDP layout bits (0x1 left, 0x2 right, 0x3 center, 0x800 expand...). */
	public int layout;
	public int appearanceMode;
	public boolean rightAligned;
	public boolean centerAligned;
	public boolean expand;

	/** Outer size of the item, content plus margins, border and padding. */
	public int width;
	public int height;
	/** Position relative to the content origin of the parent. */
	public int posX;
	public int posY;
	public int contentWidth;
	public int contentHeight;
	/** Position of the content relative to the item's top-left corner. */
	public int contentX;
	public int contentY;
	/** Part of the item that should be scrolled into view, relative to its content; -9999 = none. */
	public int offsetX = -9999;
	public int offsetY = -9999;
	public int offsetWidth;
	public int offsetHeight;

	public int marginLeft, marginTop, marginRight, marginBottom;
	public int paddingLeft, paddingTop, paddingRight, paddingBottom;
	/** Gap between columns and between rows or lines. */
	public int paddingX, paddingY;
	public int borderWidth;
	public int borderColor;
	public int backgroundColor = -1;

	public int minWidth, maxWidth, minHeight, maxHeight;
	public int preferredWidth, preferredHeight;

	public boolean layoutValid;
	public boolean shown;
	public boolean pressed;
	public boolean focused;
	public boolean visible = true;
	/** View delegate; while set, an item keeps no painting caches of its own. */
	public Object delegate;

	public Command defaultCommand;
	public ObjectArrayList commands;
	public CommandHandler commandHandler;

	private int lastAvailableWidth = -1;
	private Style normalStyle;
	private boolean styleApplied;

	protected FieldItem() {
		this(null, 0, 0, null);
	}

	protected FieldItem(Style style) {
		this(null, 0, 0, style);
	}

	protected FieldItem(String label, int layout, int appearanceMode, Style style) {
		this.label = label;
		this.layout = layout;
		this.appearanceMode = appearanceMode;
		this.style = style;
	}

	// ----------------------------------------------------------------- style

	public void applyAttributes(Style style) {
		this.style = style;
		styleApplied = true;
		if (style == null) {
			return;
		}
		marginLeft = style.marginLeft;
		marginTop = style.marginTop;
		marginRight = style.marginRight;
		marginBottom = style.marginBottom;
		paddingLeft = style.paddingLeft;
		paddingTop = style.paddingTop;
		paddingRight = style.paddingRight;
		paddingBottom = style.paddingBottom;
		paddingX = style.paddingHorizontal;
		paddingY = style.paddingVertical;
		borderWidth = style.borderWidth;
		borderColor = style.borderColor;
		backgroundColor = style.backgroundColor;
		if (style.layout != 0) {
			setLayout(style.layout);
		}
		layoutValid = false;
	}

	public Style getStyle() {
		return style;
	}

	public void setStyle(Style style) {
		applyAttributes(style);
		repaint();
	}

	public void setLayout(int layout) {
		this.layout = layout;
		rightAligned = (layout & Item.LAYOUT_CENTER) == Item.LAYOUT_RIGHT;
		centerAligned = (layout & Item.LAYOUT_CENTER) == Item.LAYOUT_CENTER;
		expand = (layout & Item.LAYOUT_EXPAND) != 0;
		layoutValid = false;
	}

	/** Switches to the focused look; returns the style to give back to {@link #defocus(Style)}. */
	protected Style focus(Style focusStyle, int direction) {
		if (!styleApplied && style != null) {
			applyAttributes(style);
		}
		Style old = style;
		focused = true;
		if (focusStyle == null && style != null) {
			focusStyle = style.focused;
		}
		if (focusStyle != null && focusStyle != style) {
			normalStyle = style;
			applyAttributes(focusStyle);
			layoutValid = true;
		}
		repaint();
		return old;
	}

	protected void defocus(Style original) {
		focused = false;
		if (original == null) {
			original = normalStyle;
		}
		if (original != null && original != style) {
			applyAttributes(original);
			layoutValid = true;
		}
		normalStyle = null;
		repaint();
	}

	// ---------------------------------------------------------------- layout

	/** Lays the item out for the given widths, content first, then the box around it. */
	protected void updateSize(int firstLineWidth, int availWidth) {
		if (!styleApplied && style != null) {
			applyAttributes(style);
		}
		int boxWidth = marginLeft + marginRight + paddingLeft + paddingRight + (borderWidth << 1);
		int boxHeight = marginTop + marginBottom + paddingTop + paddingBottom + (borderWidth << 1);
		int labelHeight = 0;
		if (label != null && label.length() > 0 && !headerHidden) {
			if (titleLabel == null || titleLabel.getText() != label) {
				titleLabel = new TextLabel(null, label, UiConstants.labelStyle);
				titleLabel.parent = this;
			}
			labelHeight = titleLabel.getItemHeight(availWidth, availWidth);
		}
		layoutContent(firstLineWidth - boxWidth, availWidth - boxWidth);
		width = contentWidth + boxWidth;
		if (expand && width < availWidth) {
			width = availWidth;
		}
		if (labelHeight > 0 && width < titleLabel.width) {
			width = titleLabel.width;
		}
		height = contentHeight + boxHeight + labelHeight;
		contentX = marginLeft + borderWidth + paddingLeft;
		contentY = marginTop + borderWidth + paddingTop + labelHeight;
		lastAvailableWidth = availWidth;
		layoutValid = true;
	}

	/** Sets contentWidth and contentHeight for the given widths. */
	protected void layoutContent(int firstLineWidth, int availWidth) {
	}

	public int getItemWidth(int firstLineWidth, int availWidth) {
		if (!layoutValid || availWidth != lastAvailableWidth) {
			updateSize(firstLineWidth, availWidth);
		}
		return width;
	}

	public int getItemHeight(int firstLineWidth, int availWidth) {
		if (!layoutValid || availWidth != lastAvailableWidth) {
			updateSize(firstLineWidth, availWidth);
		}
		return height;
	}

	public void invalidateLayout() {
		layoutValid = false;
		if (parent != null) {
			parent.invalidateLayout();
		}
		repaint();
	}

	// ----------------------------------------------------------------- paint

	/** Paints background, border and content; x and y are the item's top-left corner. */
	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		if (!visible) {
			return;
		}
		if (!layoutValid) {
			updateSize(rightBorder - leftBorder, rightBorder - leftBorder);
		}
		int labelHeight = 0;
		if (titleLabel != null && label != null && label.length() > 0 && !headerHidden) {
			titleLabel.paint(x, y, leftBorder, rightBorder, g);
			labelHeight = titleLabel.height;
		}
		int boxX = x + marginLeft;
		int boxY = y + marginTop + labelHeight;
		int boxWidth = width - marginLeft - marginRight;
		int boxHeight = height - marginTop - marginBottom - labelHeight;
		if (style != null && style.background != null) {
			style.background.drawContent(boxX, boxY, boxWidth, boxHeight, g);
		} else if (backgroundColor != -1) {
			g.setColor(backgroundColor);
			g.fillRect(boxX, boxY, boxWidth, boxHeight);
		}
		if (borderWidth > 0) {
			g.setColor(borderColor);
			for (int i = 0; i < borderWidth; i++) {
				g.drawRect(boxX + i, boxY + i, boxWidth - 1 - (i << 1), boxHeight - 1 - (i << 1));
			}
		}
		int inset = borderWidth + paddingLeft;
		leftBorder += marginLeft + inset;
		rightBorder -= marginRight + borderWidth + paddingRight;
		int contentLeft = boxX + inset;
		if (rightAligned) {
			contentLeft = rightBorder - contentWidth;
		} else if (centerAligned) {
			contentLeft = leftBorder + ((rightBorder - leftBorder - contentWidth) >> 1);
		}
		paintContent(contentLeft, boxY + borderWidth + paddingTop, leftBorder, rightBorder, g);
	}

	/** Paints the content; leftBorder and rightBorder bound the available line. */
	protected void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
	}

	public void repaint() {
		UiScreen s = getScreen();
		if (s != null) {
			ScreenManager.repaintCanvas(s);
		}
	}

	/** Adds the given area, relative to this item, to the area to repaint. */
	public void addRepaintArea(RepaintArea state, int x, int y, int w, int h) {
		state.addArea(getAbsoluteX() + x, getAbsoluteY() + y, w, h);
	}

	public int getAbsoluteX() {
		int x = posX;
		if (parent != null) {
			x += parent.getAbsoluteX() + parent.contentX;
		} else if (screen != null) {
			x += screen.getContentX();
		}
		return x;
	}

	public int getAbsoluteY() {
		int y = posY;
		if (parent != null) {
			y += parent.getAbsoluteY() + parent.contentY + parent.getScrollY();
		} else if (screen != null) {
			y += screen.getContentY();
		}
		return y;
	}

	/** Vertical scroll of the children, 0 unless the item scrolls its content. */
	protected int getScrollY() {
		return 0;
	}

	public int getContentTop() {
		return getAbsoluteY() + contentY;
	}

	public void setVisible(boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;
			invalidateLayout();
		}
	}

	// ------------------------------------------------------------- animation

	public void updateAnimation(long now, RepaintArea state) {
		if (animate()) {
			addRepaintArea(state, 0, 0, width, height);
		}
	}

	public boolean animate() {
		return false;
	}

	// ---------------------------------------------------------------- events

	protected void onShow() {
		shown = true;
	}

	protected void onHide() {
		shown = false;
	}

	protected boolean handleKey(int keyCode, int gameAction) {
		if (gameAction == Canvas.FIRE && appearanceMode != PLAIN && defaultCommand != null) {
			return notifyPressedStart();
		}
		return false;
	}

	protected boolean handleKeyEvent(int keyCode, int gameAction) {
		if (pressed && gameAction == Canvas.FIRE) {
			notifyPressedEnd();
			return fireDefaultCommand();
		}
		return false;
	}

	protected boolean handleKeyRepeated(int keyCode, int gameAction) {
		return false;
	}

	protected boolean handlePointerPressed(int x, int y) {
		if (containsPoint(x, y) && appearanceMode != PLAIN && defaultCommand != null) {
			return notifyPressedStart();
		}
		return false;
	}

	protected boolean handlePointerReleased(int x, int y) {
		if (pressed) {
			notifyPressedEnd();
			if (containsPoint(x, y)) {
				return fireDefaultCommand();
			}
			return true;
		}
		return false;
	}

	protected boolean handlePointerDragged(int x, int y) {
		return false;
	}

	public boolean containsPoint(int x, int y) {
		return x >= 0 && y >= 0 && x < width && y < height;
	}

	protected boolean notifyPressedStart() {
		pressed = true;
		repaint();
		return true;
	}

	protected void notifyPressedEnd() {
		pressed = false;
		repaint();
	}

	/** Tells the screen's item listener that the value of this item changed. */
	public void notifyStateChanged() {
		UiScreen s = getScreen();
		if (s != null) {
			s.itemUpdated(this);
		}
		repaint();
	}

	// -------------------------------------------------------------- commands

	public void addCommand(Command cmd) {
		if (commands == null) {
			commands = new ObjectArrayList();
		}
		if (!commands.contains(cmd)) {
			commands.add(cmd);
		}
		if (defaultCommand == null) {
			defaultCommand = cmd;
		}
		if (appearanceMode == PLAIN) {
			appearanceMode = INTERACTIVE;
		}
	}

	public void removeCommand(Command cmd) {
		if (commands != null) {
			commands.remove(cmd);
		}
		if (cmd == defaultCommand) {
			defaultCommand = null;
		}
	}

	/**
	 * Gives one of this item's commands to its command handler; false when the command is not
	 * one of them or no handler takes it, so the screen's command listener gets it.
	 */
	protected boolean handleCommand(Command cmd) {
		if (cmd == null || (cmd != defaultCommand && (commands == null || !commands.contains(cmd)))) {
			return false;
		}
		if (commandHandler != null && commandHandler != this) {
			commandHandler.handleCommand(cmd, this);
			return true;
		}
		return false;
	}

	private boolean fireDefaultCommand() {
		if (defaultCommand == null) {
			return false;
		}
		if (!handleCommand(defaultCommand)) {
			UiScreen s = getScreen();
			if (s != null) {
				s.dispatchCommand(defaultCommand);
			}
		}
		return true;
	}

	// ------------------------------------------------------------------ misc

	public UiScreen getScreen() {
		if (screen == null && parent != null) {
			return parent.getScreen();
		}
		return screen;
	}

	protected String getTagName() {
		return "item";
	}

	public void collapse() {
	}
}
