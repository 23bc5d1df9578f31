/*
 * Runs a frame loop on an LCDUI canvas. init stores the display, size, listener, images and the
 * screen to return to, optionally copies image pixels, runs onInit and shows the canvas. Each
 * paint renders a frame and queues run() through callSerially. run either advances the subclass
 * with step() and hands off to ScreenManager.repaintCanvas, or drops every reference and shows the
 * return screen when step() returns false or the listener is gone. Key and pointer events go to
 * the listener, which then repaints backImage through paintTo.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class AnimationCanvas extends Canvas
        implements Runnable, CanvasListener {
    protected Display display;
    protected CanvasListener listener;
    protected Image image;
    /**
     * Filled in init only if cachePixels is already true when init runs; otherwise it stays null.
     */
    protected int[] imagePixels;
    protected boolean cachePixels;
    protected Image backImage;
    /**
     * Row length is width. init fills it only if cacheBack is set beforehand, and paintTo
     * refreshes it after each listener repaint.
     */
    protected int[] backPixels;
    protected boolean cacheBack;
    protected int width;
    protected int height;
    protected Displayable returnDisplayable;
    protected boolean fullScreen;

    public AnimationCanvas() {
        setFullScreenMode(true);
    }

    protected void init(Style style, Display display, int width, int height,
                        Image image, Image backImage, CanvasListener listener,
                        Displayable nextDisplayable, boolean fullScreenMode) {
        this.width = width;
        this.height = height;
        this.display = display;
        this.listener = listener;
        this.returnDisplayable = nextDisplayable;
        this.image = image;
        // getRGB reads a width×height block from the top-left, so the image must be at least that
        // large or getRGB throws IllegalArgumentException.
        if (cachePixels) {
            imagePixels = new int[width * height];
            image.getRGB(imagePixels, 0, width, 0, 0, width, height);
        }
        this.backImage = backImage;
        if (cacheBack) {
            backPixels = new int[width * height];
            backImage.getRGB(backPixels, 0, width, 0, 0, width, height);
        }
        fullScreen = fullScreenMode;

        onInit(style);
        ScreenManager.show(display, this);
    }

    protected void onInit(Style style) {
    }

    protected abstract boolean step();

    protected abstract void render(Graphics g);

    /**
     * Rendering happens only while backImage is set, so after teardown paint draws nothing and no
     * longer queues run(). If render throws, callSerially is skipped too, and the loop ends
     * without showing the return screen.
     */
    public final void paint(Graphics g) {
        try {
            if (backImage != null) {
                render(g);
                display.callSerially(this);
            }
        } catch (Exception e) {
        }
    }

    public void pointerPressed(int x, int y) {
        // The local copies keep the null check and the use on the same references even if run()
        // clears the fields in between. Unlike the key handlers, the pointer handlers let
        // exceptions from paintTo propagate.
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        if (canvasListener != null) {
            canvasListener.pointerPressed(x, y);
            paintTo(canvasListener, backImage, backPixels);
        }
    }

    public void pointerReleased(int x, int y) {
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        if (canvasListener != null) {
            canvasListener.pointerReleased(x, y);
            paintTo(canvasListener, backImage, backPixels);
        }
    }

    public void pointerDragged(int x, int y) {
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        if (canvasListener != null) {
            canvasListener.pointerDragged(x, y);
            paintTo(canvasListener, backImage, backPixels);
        }
    }

    public void showNotify() {
        setFullScreenMode(true);
    }

    public void hideNotify() {
    }

    public void sizeChanged(int newWidth, int newHeight) {
    }

    public void keyRepeated(int keyCode) {
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        try {
            if (canvasListener != null) {
                canvasListener.keyRepeated(keyCode);
                paintTo(canvasListener, backImage, backPixels);
            }
        } catch (Exception e) {
        }
    }

    public void keyReleased(int keyCode) {
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        try {
            if (canvasListener != null) {
                canvasListener.keyReleased(keyCode);
                paintTo(canvasListener, backImage, backPixels);
            }
        } catch (Exception e) {
        }
    }

    public void keyPressed(int keyCode) {
        CanvasListener canvasListener = this.listener;
        Image backImage = this.backImage;
        try {
            if (canvasListener != null) {
                canvasListener.keyPressed(keyCode);
                paintTo(canvasListener, backImage, backPixels);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Gives the listener a Graphics on destImage, so destImage must be mutable. The pixels are
     * then re-read into the array when one is given.
     */
    protected void paintTo(CanvasListener listener, Image destImage, int[] pixels) {
        Graphics g = destImage.getGraphics();
        listener.paint(g);
        if (pixels != null) {
            destImage.getRGB(pixels, 0, width, 0, 0, width, height);
        }
    }

    public void run() {
        try {
            // Teardown nulls the fields before System.gc() so the images and arrays can be
            // reclaimed. display and returnDisplayable are copied to locals first so the switch
            // back still works, and both must be non-null for it.
            if (listener == null || !step()) {
                image = null;
                imagePixels = null;
                backImage = null;
                backPixels = null;
                listener = null;
                Display display = this.display;
                this.display = null;
                Displayable returnDisplayable = this.returnDisplayable;
                this.returnDisplayable = null;
                System.gc();
                if (display != null && returnDisplayable != null) {
                    ScreenManager.show(display, returnDisplayable);
                }
            } else {
                ScreenManager.repaintCanvas(ScreenManager.instance);
            }
        } catch (Exception e) {
            Display display = this.display;
            Displayable returnDisplayable = this.returnDisplayable;
            if (display != null && returnDisplayable != null) {
                ScreenManager.show(display, returnDisplayable);
            }
        }
    }
}
