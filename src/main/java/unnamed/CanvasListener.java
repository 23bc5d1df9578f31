/*
 * Callback contract for a canvas to forward its key, pointer, visibility, resize and paint events
 * to one listener.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface CanvasListener {

    void keyPressed(int keyCode);

    void keyRepeated(int keyCode);

    void keyReleased(int keyCode);

    void pointerPressed(int x, int y);

    void pointerReleased(int x, int y);

    void pointerDragged(int x, int y);

    void showNotify() ;

    void hideNotify();

    void sizeChanged(int width, int height);

    void paint(Graphics g);

}
