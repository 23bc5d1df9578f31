package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {


  public int priority;

  public Widget() {
    priority = 0;
  }

  /**
   * Drawing happens only when isVisible is true. The base version returns false, so a subclass has
   * to override it to be painted at all.
   */
  public void paint(Display2 ui, FieldItem host, long dt, RepaintArea clip) {
    if (isVisible()) {
      paintArea(clip, ui, host, 0, 0, 0, 0);
    }
  }

  protected void paintArea(RepaintArea clip, Display2 host, FieldItem d, int clipX,
                             int clipY, int worldX, int worldY) {

    // When there is no host item, the clip is reset to the whole display.
    if (d != null) {

      d.draw(clip, clipX, clipY, d.posX - clipX + worldX, d.posY - clipY + worldY);
    } else {
      clip.addArea(0, 0, host.getWidth(), host.getHeight());
    }
  }

  public boolean isVisible() {
    return false;
  }

  public abstract void drawContent(int worldX, int worldY, int clipLeft, int clipTop, Graphics g);

  public void onAttach() {

  }

  public void onShow() {

  }

  public void onDispose() {

  }

}
