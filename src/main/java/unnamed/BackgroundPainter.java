/*
 * Base class for painters whose subclasses draw through drawContent and report the screen area to
 * repaint. paint adds a repaint area only when isVisible returns true, and here it returns false
 * unless a subclass overrides it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BackgroundPainter {


  public int borderWidth;

  public BackgroundPainter() {
    borderWidth = 0;
  }

  public void paint(UiScreen screen, FieldItem item, long dt, RepaintArea clip) {
    if (isVisible()) {
      paintArea(clip, screen, item, 0, 0, 0, 0);
    }
  }

  protected void paintArea(RepaintArea clip, UiScreen screen, FieldItem item, int clipX,
                             int clipY, int worldX, int worldY) {

    if (item != null) {

      // The item gets coordinates relative to the clip origin, offset by the world position.
      item.addRepaintArea(clip, clipX, clipY, item.posX - clipX + worldX, item.posY - clipY + worldY);
    } else {
      clip.addArea(0, 0, screen.getWidth(), screen.getHeight());
    }
  }

  public boolean isVisible() {
    return false;
  }

  public abstract void drawContent(int x, int y, int width, int height, Graphics g);

  public void onAttach() {

  }

  public void onShow() {

  }

  public void onDispose() {

  }

}
