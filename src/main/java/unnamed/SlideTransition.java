/*
 * Wipes between two images. In full-screen mode a window opens from the centre and shows backImage
 * over image. Otherwise a full-width window showing image closes toward the centre over backImage.
 * Each step call moves the wipe on and returns false once it is done. render draws the outer
 * image, two black edge lines and then the clipped window.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A wipe screen transition.
 */
public class SlideTransition extends AnimationCanvas {

    private int offset;
    private int windowWidth;

    protected void onInit(Style style) {
        super.onInit(style);

        if (fullScreen) {
            offset = width / 2;
            windowWidth = 0;
        }
        else {
            offset = 0;
            windowWidth = width;
        }
    }

    protected boolean step() {
        // The step is a third of the offset, but at least 2. With width 240, offset falls 120, 80,
        // 54 while the window widens 0, 80, 132.
        int delta = offset / 3;
        if (delta < 2) delta = 2;

        if (fullScreen) {
            if (offset > 0) {
                offset -= delta;
                windowWidth += delta << 1;

                return true;
            }
        }
        else {
            if (windowWidth > 0) {
                offset += delta;
                windowWidth -= delta << 1;

                return true;
            }
        }

        return false;
    }

    public void render(Graphics g) {
        Image outerImage;
        Image windowImage;
        if (fullScreen) {
            outerImage = image;
            windowImage = backImage;
        }
        else {
            outerImage = backImage;
            windowImage = image;
        }

        g.drawImage(outerImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        g.drawLine(offset - 1, 0, offset - 1, height);
        g.drawLine(offset + windowWidth, 0, offset + windowWidth, height);

        g.setClip(offset, 0, windowWidth, height);
        g.drawImage(windowImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

}
