/*
 * A single full-screen Canvas that hosts CanvasListener screens and forwards paint, key, pointer,
 * show, hide and size events to the active one. The static show method switches between listener
 * screens inside this canvas. Other displayables go straight to the Display, and the active
 * listener is dropped. The last size reported is kept, so a screen activated later still learns
 * the dimensions. After each switch, key repeats and one key release are swallowed until a fresh
 * key press.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class ScreenManager extends Canvas {
	/**
	 * Created by the first show of a CanvasListener; until then the static helpers fall back to
	 * the Display or return 0.
	 */
	public static ScreenManager instance;
	protected CanvasListener activeScreen;
	/**
	 * Set by show together with activeScreen, so both refer to the same object; a non-listener
	 * show clears both.
	 */
	protected Displayable currentDisplayable;
	/**
	 * width and height stay 0 until sizeChanged, and 0 means the size is unknown.
	 */
	private int width;
	private int height;
	/**
	 * Set by show; cleared by the next keyPressed, or by the first keyReleased, which is then not
	 * forwarded.
	 */
	private boolean suppressKeyRepeat;


	private ScreenManager() {
		super.setFullScreenMode(true);
	}

	protected void hideNotify() {
		if (activeScreen != null) {
			this.activeScreen.hideNotify();
		}

	}

	protected void showNotify() {
		setFullScreenMode(true);
		if (activeScreen != null) {
			activeScreen.showNotify();
			// Replays the stored size, so a screen installed while the canvas was hidden still
			// gets its dimensions.
			if (this.height != 0) {
				activeScreen.sizeChanged(this.width,
						this.height);
			}
		}
	}

	protected void keyPressed(int keyCode) {
		// A fresh press clears the flag, so this key's repeats and release reach the screen.
		suppressKeyRepeat = false;
		if (activeScreen != null) {
			activeScreen.keyPressed(keyCode);
		}
	}

	protected void keyRepeated(int keyCode) {
		if (activeScreen != null) {
			if (this.suppressKeyRepeat) {
				return;
			}
			activeScreen.keyRepeated(keyCode);
		}
	}

	protected void keyReleased(int keyCode) {
		if (activeScreen != null) {
			if (this.suppressKeyRepeat) {
				this.suppressKeyRepeat = false;
			} else {
				activeScreen.keyReleased(keyCode);
			}
		}
	}

	protected void pointerPressed(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerPressed(x, y);
		}
	}

	protected void pointerReleased(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerReleased(x, y);
		}
	}

	protected void pointerDragged(int x, int y) {
		if (activeScreen != null) {
			activeScreen.pointerDragged(x, y);
		}
	}

	protected void sizeChanged(int newWidth, int newHeight) {
		this.height = newHeight;
		this.width = newWidth;
		if (activeScreen != null) {
			activeScreen.sizeChanged(newWidth, newHeight);
		}
	}

	/**
	 * Returns 0 when no instance exists, and the canvas's own height before any sizeChanged.
	 */
	public static int getScreenHeight() {
		int screenHeight = 0;
		if (ScreenManager.instance != null) {
			screenHeight = ScreenManager.instance.height;
			if (screenHeight == 0) {
				screenHeight = ScreenManager.instance.getHeight();
			}
		}
		return screenHeight;
	}

	public static int getScreenWidth() {
		int screenWidth = 0;
		if (ScreenManager.instance != null) {
			screenWidth = ScreenManager.instance.width;
			if (screenWidth == 0) {
				screenWidth = ScreenManager.instance.getWidth();
			}
		}
		return screenWidth;
	}

	protected void paint(Graphics graphics) {
		if (activeScreen != null) {
			activeScreen.paint(graphics);
		}
	}

	public static void show(Display display, Displayable displayable) {
		if (displayable == null) {
			display.setCurrent(null);
			return;
		}
		// Showing the active screen again only repaints, with no show or hide calls.
		if ((ScreenManager.instance != null)
				&& (ScreenManager.instance.activeScreen == displayable)) {
			ScreenManager.instance.repaint();
			return;
		}
		// A non-listener is shown by the Display itself, and the manager forgets its active
		// listener after calling hideNotify on it.
		if (!(displayable instanceof CanvasListener)) {
			if ((ScreenManager.instance != null)
					&& (ScreenManager.instance.activeScreen != null)
					&& (ScreenManager.instance.currentDisplayable != displayable)) {
				ScreenManager.instance.activeScreen.hideNotify();
				ScreenManager.instance.activeScreen = null;
				ScreenManager.instance.currentDisplayable = null;
			}
			display.setCurrent(displayable);
			return;
		}
		CanvasListener currentScreen = null;
		if (ScreenManager.instance == null) {
			ScreenManager.instance = new ScreenManager();
		} else {
			currentScreen = ScreenManager.instance.activeScreen;
		}
		CanvasListener newScreen = (CanvasListener) displayable;

		// an alert keeps the screen it was shown over
		if (displayable instanceof AlertForm
				&& ScreenManager.instance.currentDisplayable != displayable) {
			AlertForm alertForm = (AlertForm) displayable;
			// Set only once, so showing the alert again keeps its first return screen; with
			// nothing tracked, the Display's current displayable is used.
			if (alertForm.returnScreen == null) {
				alertForm.returnScreen = ScreenManager.instance.currentDisplayable != null ? ScreenManager.instance.currentDisplayable
						: display.getCurrent();
			}
		}

		// When the canvas is hidden, its own showNotify later calls showNotify and sizeChanged on
		// the new screen.
		if (ScreenManager.instance.isShown()) {
			newScreen.showNotify();
			if (ScreenManager.instance.height != 0) {
				newScreen.sizeChanged(ScreenManager.instance.width,
						ScreenManager.instance.height);
			}
		}

		// The new screen is installed before the old one's hideNotify runs.
		ScreenManager.instance.activeScreen = newScreen;
		ScreenManager.instance.currentDisplayable = displayable;

		if (currentScreen != null) {
			currentScreen.hideNotify();
		}
		// The stored last screen is cleared when any non-UiScreen listener other than it is shown.
		if ((UiConstants.lastScreen != displayable)
				&& (!(displayable instanceof UiScreen))) {
			UiConstants.lastScreen = null;
		}
		ScreenManager.instance.suppressKeyRepeat = true;
		// The first time, the canvas is made current; afterwards, a repaint draws the new screen.
		if (!ScreenManager.instance.isShown()) {
			display.setCurrent(ScreenManager.instance);
		} else {
			ScreenManager.instance.repaint();
		}
	}

	/**
	 * Once an instance exists, the tracked displayable is returned, which is null after a
	 * non-listener show.
	 */
	public static Displayable getCurrentDisplayable(Display display) {
		if (ScreenManager.instance != null) {
			return ScreenManager.instance.currentDisplayable;
		}
		return display.getCurrent();
	}

	public static void repaintCanvas(Canvas canvas) {
		if (canvas == null) {
			return;
		}
		// A listener is painted through the manager's canvas, so the manager is repainted instead
		// when it exists.
		if (!(canvas instanceof CanvasListener)) {
			canvas.repaint();
		} else if (ScreenManager.instance != null) {
			ScreenManager.instance.repaint();
		} else {
			canvas.repaint();
		}
	}

	public static void repaintRegion(Canvas canvas, int x,
			int y, int regionWidth, int regionHeight) {
		if (canvas == null) {
			return;
		}
		if (!(canvas instanceof CanvasListener)) {
			canvas.repaint(x, y, regionWidth, regionHeight);
		} else if (ScreenManager.instance != null) {
			ScreenManager.instance.repaint(x, y, regionWidth,
					regionHeight);
		} else {
			canvas.repaint(x, y, regionWidth, regionHeight);
		}
	}

	/**
	 * While the manager is visible, only its tracked displayable counts as current.
	 */
	public static boolean isCurrent(Displayable displayable) {
		if ((ScreenManager.instance != null) && (ScreenManager.instance.isShown())) {
			return displayable == ScreenManager.instance.currentDisplayable;
		}
		return displayable.isShown();
	}
}
