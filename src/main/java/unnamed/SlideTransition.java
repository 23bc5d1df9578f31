package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A wipe screen transition.
 */
public class SlideTransition extends AnimationCanvas {

    private int offset;
    private int width2;

    /**
     * Full-screen mode opens a zero-width window at the centre. Otherwise the window starts at
     * full width and closes.
     */
    protected void onInit(Style style) {
        super.onInit(style);

        if (fullScreen) {
            offset = width / 2;
            width2 = 0;
        }
        else {
            offset = 0;
            width2 = width;
        }
    }

    protected boolean step() {
        // The step is a third of the offset, but at least 2. For example, width 240 gives offset
        // 120 to 80 and window 0 to 80.
        int delta = offset / 3;
        if (delta < 2) delta = 2;

        if (fullScreen) {
            if (offset > 0) {
                offset -= delta;
                // The window changes by twice the shift, so it stays centred.
                width2 += delta << 1;

                return true;
            }
        }
        else {
            if (width2 > 0) {
                offset += delta;
                width2 -= delta << 1;

                return true;
            }
        }

        return false;
    }

    public void render(Graphics g) {
        Image clip;
        Image bkg;
        if (fullScreen) {
            clip = image;
            bkg = backImage;
        }
        else {
            clip = backImage;
            bkg = image;
        }

        g.drawImage(clip, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(0);
        // Black lines frame the window just outside its edges.
        g.drawLine(offset - 1, 0, offset - 1, height);
        g.drawLine(offset + width2, 0, offset + width2, height);

        g.setClip(offset, 0, width2, height);
        g.drawImage(bkg, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

}
