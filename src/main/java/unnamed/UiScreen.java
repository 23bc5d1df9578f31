package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the toolkit's screens. A screen is never made current itself: ScreenManager's single
 * full-screen canvas hosts it and forwards events here. It draws its title, its root item group
 * (scrolled vertically), a scroll bar and the soft key bar that holds its commands.
 */
public abstract class UiScreen extends Canvas implements CanvasListener {
	/** Screen size as last reported. */
	public int width;
	public int height;
	/** Height of the area between title and soft key bar. */
	public int currentHeight;
	public int screenWidth;
	public int screenHeight;
	/** Top of the area the soft key menu may open into. */
	public int menuTop;
	public int marginX = 2;
	public int marginY = 2;
	/** Height of the soft key bar at the bottom. */
	public int bottomInset;
	public long lastActivity = System.currentTimeMillis();
	/** Whether keys may type characters directly into text fields. */
	public boolean inputEnabled = true;

	protected Style style;
	protected String title;
	protected TextLabel titleItem;
	/** Item shown between the title and the root group, outside the scrolled area. */
	protected FieldItem headerItem;
	private int headerTop;
	/** The root item group. */
	public ItemGroup rootGroup;
	protected SoftKeyBar softKeyBar;
	protected ScrollBar scrollBar;
	protected CommandListener commandListener;
	private Action action;
	/** The action's Back command; a Back command of the screen's own replaces it. */
	private Command actionCommand;
	private final TouchState touchState = new TouchState();
	/** Vertical scroll of the root group, 0 or negative. */
	protected int scrollY;
	private int contentTop;

	public UiScreen(String title, Style style, boolean createContainer) {
		this.style = style;
		setTitle(title);
		softKeyBar = new SoftKeyBar(this, UiConstants.menuBarStyle);
		softKeyBar.screen = this;
		scrollBar = new ScrollBar();
		scrollBar.screen = this;
		if (createContainer) {
			rootGroup = new ItemGroup(true, null);
			rootGroup.expand = true;
			rootGroup.screen = this;
		}
	}

	// ---------------------------------------------------------------- title / style

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
		if (title == null) {
			titleItem = null;
		} else {
			titleItem = new TextLabel(null, title, UiConstants.headerStyle);
			titleItem.screen = this;
		}
		ScreenManager.repaintCanvas(this);
	}

	public void applyParams(Style style) {
		this.style = style;
		ScreenManager.repaintCanvas(this);
	}

	protected String getTypeName() {
		return "screen";
	}

	// ---------------------------------------------------------------- items

	public FieldItem getCurrentItem() {
		return rootGroup == null ? null : rootGroup.focusedItem;
	}

	public void setFocus(FieldItem item) {
		if (rootGroup == null) {
			return;
		}
		if (item == rootGroup) {
			rootGroup.focus(null, 0);
		} else {
			rootGroup.setFocusIndex(rootGroup.items.indexOf(item));
		}
	}

	public void select(int index) {
		if (rootGroup != null) {
			rootGroup.setFocusIndex(index);
		}
	}

	public void attach(FieldItem item) {
		if (rootGroup != null) {
			rootGroup.addItem(item);
		}
	}

	/** Called when an item's value changed. */
	public void itemUpdated(FieldItem item) {
		ScreenManager.repaintCanvas(this);
	}

	public SoftKeyBar getSoftKeyBar() {
		return softKeyBar;
	}

	public TouchState getTouchState() {
		return touchState;
	}

	public int getDisplayWidth() {
		return width != 0 ? width : ScreenManager.getScreenWidth();
	}

	// ---------------------------------------------------------------- commands

	public void addCommand(Command cmd) {
		if (actionCommand != null && cmd.getCommandType() == Command.BACK) {
			softKeyBar.removeCommand(actionCommand);
		}
		softKeyBar.addCommand(cmd);
		ScreenManager.repaintCanvas(this);
	}

	public void removeCommand(Command cmd) {
		softKeyBar.removeCommand(cmd);
		ScreenManager.repaintCanvas(this);
	}

	/** Adds the action as the screen's Back command (S150). */
	public void addCommand(Action action) {
		this.action = action;
		actionCommand = new Command(StringTable.getString(150), Command.BACK, 2);
		addCommand(actionCommand);
	}

	public void setCommandListener(CommandListener l) {
		commandListener = l;
	}

	/** Closes the options menu, then runs the action for its command, else hands a command to the focused item's command handler, else to the listener. */
	public void dispatchCommand(Command cmd) {
		softKeyBar.setExpanded(false);
		if (cmd == actionCommand) {
			action.execute();
			return;
		}
		if (rootGroup != null && rootGroup.handleCommand(cmd)) {
			return;
		}
		if (commandListener != null) {
			commandListener.commandAction(cmd, this);
		}
	}

	// ---------------------------------------------------------------- keys

	public boolean isLeftSoftKey(int keyCode, int gameAction) {
		return keyCode == -6 || keyCode == -21;
	}

	public boolean isRightSoftKey(int keyCode, int gameAction) {
		return keyCode == -7 || keyCode == -22;
	}

	public boolean isFireKey(int keyCode, int gameAction) {
		return gameAction == Canvas.FIRE;
	}

	public boolean isCommandKey(int keyCode, int gameAction) {
		return gameAction == Canvas.FIRE;
	}

	public boolean isSystemKey(int keyCode, int gameAction) {
		return isLeftSoftKey(keyCode, gameAction) || isRightSoftKey(keyCode, gameAction) || keyCode == -10
				|| keyCode == -11;
	}

	public boolean isTypingEnabled() {
		return inputEnabled;
	}

	private int gameAction(int keyCode) {
		// digits are never taken as directions here; items check the digit keys themselves
		try {
			return getGameAction(keyCode);
		} catch (Throwable e) {
			return 0;
		}
	}

	/** Handles a key press; the base passes it to the soft keys, the items, then scrolls. */
	public boolean handleKey(int keyCode, int gameAction) {
		if (softKeyBar.handleKey(keyCode, gameAction)) {
			return true;
		}
		if (rootGroup != null && rootGroup.handleKey(keyCode, gameAction)) {
			return true;
		}
		if (gameAction == Canvas.DOWN && canScroll(true)) {
			scrollBy(-scrollStep());
			return true;
		}
		if (gameAction == Canvas.UP && canScroll(false)) {
			scrollBy(scrollStep());
			return true;
		}
		return false;
	}

	/** Handles a pointer release (x, y in screen coordinates). */
	protected boolean handlePointerRelease(int x, int y) {
		if (y >= height - bottomInset || softKeyBar.expanded || softKeyBar.showPopup) {
			return softKeyBar.handlePointerReleased(x, y - (height - bottomInset));
		}
		if (headerItem != null && y < contentTop && y >= headerTop) {
			return headerItem.handlePointerReleased(x, y - headerTop);
		}
		return rootGroup != null && rootGroup.handlePointerReleased(x - marginX, y - contentTop - scrollY);
	}

	public void pressKey(int keyCode, int gameAction) {
		lastActivity = System.currentTimeMillis();
		handleKey(keyCode, gameAction);
		ScreenManager.repaintCanvas(this);
	}

	public void releaseKey(int keyCode, int gameAction) {
		if (!softKeyBar.handleKeyEvent(keyCode, gameAction) && rootGroup != null) {
			rootGroup.handleKeyEvent(keyCode, gameAction);
		}
		ScreenManager.repaintCanvas(this);
	}

	public void keyPressed(int keyCode) {
		pressKey(keyCode, gameAction(keyCode));
	}

	public void keyRepeated(int keyCode) {
		lastActivity = System.currentTimeMillis();
		int gameAction = gameAction(keyCode);
		if (rootGroup == null || !rootGroup.handleKeyRepeated(keyCode, gameAction)) {
			handleKey(keyCode, gameAction);
		}
		ScreenManager.repaintCanvas(this);
	}

	public void keyReleased(int keyCode) {
		releaseKey(keyCode, gameAction(keyCode));
	}

	public void pointerPressed(int x, int y) {
		lastActivity = System.currentTimeMillis();
		if (y >= height - bottomInset || softKeyBar.expanded || softKeyBar.showPopup) {
			softKeyBar.handlePointerPressed(x, y - (height - bottomInset));
		} else if (headerItem != null && y < contentTop && y >= headerTop) {
			headerItem.handlePointerPressed(x, y - headerTop);
		} else if (rootGroup != null) {
			rootGroup.handlePointerPressed(x - marginX, y - contentTop - scrollY);
		}
		ScreenManager.repaintCanvas(this);
	}

	public void pointerReleased(int x, int y) {
		handlePointerRelease(x, y);
		ScreenManager.repaintCanvas(this);
	}

	public void pointerDragged(int x, int y) {
		if (y >= height - bottomInset || softKeyBar.expanded || softKeyBar.showPopup) {
			softKeyBar.handlePointerDragged(x, y - (height - bottomInset));
		} else if (rootGroup != null) {
			rootGroup.handlePointerDragged(x - marginX, y - contentTop - scrollY);
		}
		ScreenManager.repaintCanvas(this);
	}

	// ---------------------------------------------------------------- scrolling

	private int scrollStep() {
		return Math.max(currentHeight / 3, 10);
	}

	/** Whether the root group has hidden content below (forward) or above. */
	public boolean canScroll(boolean forward) {
		if (rootGroup == null) {
			return false;
		}
		if (forward) {
			return rootGroup.height + scrollY > currentHeight;
		}
		return scrollY < 0;
	}

	public void scrollBy(int amount) {
		scrollY += amount;
		clampScroll();
		ScreenManager.repaintCanvas(this);
	}

	private void clampScroll() {
		if (rootGroup == null) {
			scrollY = 0;
			return;
		}
		int min = currentHeight - rootGroup.height;
		if (scrollY < min) {
			scrollY = min;
		}
		if (scrollY > 0) {
			scrollY = 0;
		}
	}

	/** Scrolls so that the area top..bottom of the given group's content is visible. */
	public void scrollToItem(FieldItem group, int top, int bottom) {
		FieldItem root = group;
		while (root.parent != null) {
			root = root.parent;
		}
		// only the root group scrolls; menus and headers stay put
		if (currentHeight == 0 || root != rootGroup) {
			return;
		}
		int offset = group.getAbsoluteY() + group.contentY - contentTop - scrollY;
		top += offset;
		bottom += offset;
		if (bottom + scrollY > currentHeight) {
			scrollY = currentHeight - bottom;
		}
		if (top + scrollY < 0) {
			scrollY = -top;
		}
		clampScroll();
	}

	int getContentX() {
		return marginX;
	}

	int getContentY() {
		return contentTop + scrollY;
	}

	// ---------------------------------------------------------------- lifecycle

	public void showNotify() {
		UiConstants.currentHost = this;
		lastActivity = System.currentTimeMillis();
		if (rootGroup != null) {
			rootGroup.onShow();
			// the first focusable item takes the focus when nothing has it yet
			if (rootGroup.focusedItem == null) {
				rootGroup.focus(null, 0);
			}
		}
		softKeyBar.onShow();
	}

	public void hideNotify() {
		if (rootGroup != null) {
			rootGroup.onHide();
		}
		softKeyBar.onHide();
	}

	public void sizeChanged(int w, int h) {
		width = w;
		height = h;
		screenWidth = w;
		screenHeight = h;
		if (rootGroup != null) {
			rootGroup.layoutValid = false;
		}
		softKeyBar.layoutValid = false;
	}

	public void tick(long now, RepaintArea state) {
		if (rootGroup != null) {
			rootGroup.updateAnimation(now, state);
		}
		softKeyBar.updateAnimation(now, state);
	}

	public void repaintArea(int x, int y, int w, int h) {
		ScreenManager.repaintRegion(this, x, y, w, h);
	}

	// ---------------------------------------------------------------- paint

	public void paint(Graphics g) {
		if (width == 0 || height == 0) {
			width = screenWidth = ScreenManager.getScreenWidth();
			height = screenHeight = ScreenManager.getScreenHeight();
		}
		g.setClip(0, 0, width, height);
		g.setColor(style != null && style.backgroundColor != -1 ? style.backgroundColor : 0xffffff);
		g.fillRect(0, 0, width, height);

		int top = 0;
		if (titleItem != null) {
			titleItem.getItemHeight(width, width);
			g.setColor(0xdce6f2);
			g.fillRect(0, 0, width, titleItem.height);
			titleItem.paint(0, 0, 0, width, g);
			top = titleItem.height;
		}
		headerTop = top;
		if (headerItem != null) {
			headerItem.getItemHeight(width, width);
			headerItem.paint(0, top, 0, width, g);
			top += headerItem.height;
		}
		contentTop = top;
		menuTop = top;
		bottomInset = softKeyBar.getItemHeight(width, width);
		currentHeight = height - top - bottomInset;

		if (rootGroup != null) {
			int itemWidth = width - (marginX << 1);
			rootGroup.getItemHeight(itemWidth, itemWidth);
			clampScroll();
			boolean scrolling = rootGroup.height > currentHeight;
			if (scrolling) {
				scrollBar.updateThumb(currentHeight, currentHeight, rootGroup.height, scrollY, 0, currentHeight,
						0, 0);
			}
			g.setClip(0, top, width, currentHeight);
			rootGroup.paint(marginX, top + scrollY, marginX, width - marginX, g);
			if (scrolling) {
				scrollBar.getItemWidth(currentHeight, currentHeight);
				scrollBar.paint(width - scrollBar.width, top, width - scrollBar.width, width, g);
			}
		}

		g.setClip(0, 0, width, height);
		softKeyBar.paint(0, height - bottomInset, 0, width, g);
	}
}
