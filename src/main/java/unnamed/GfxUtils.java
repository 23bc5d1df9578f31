package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GfxUtils {

  static int MAX_ALPHA = 255;

  /**
   * The weights sum to 16 for the 3x3 kernel and to 57 for the 5x5 kernel.
   */
  public static byte KERNEL_3X3[][] = { { 1, 2, 1 }, { 2, 4, 2 }, { 1, 2, 1 } };

  public static byte KERNEL_5X5[][] = { { 0, 1, 2, 1, 0 }, { 1, 3, 5, 3, 1 },
                          { 2, 5, 9, 5, 2 }, { 1, 3, 5, 3, 1 }, { 0, 1, 2, 1, 0 } };

  public static final void fillRectColor(int x, int y, int w, int h,
                        int color, Graphics g) {
    // Check if the alpha values are all off. If they are, then we do not need
    // to using the drawRGB method and can simply fill the rectangle
    if ((color & 0xff000000) == 0) {
      g.setColor(color);
      g.fillRect(x, y, w, h);
    } else {
      // One row of w pixels is passed with scan length 0, so drawRGB repeats that row h times.
      // Only the left and top edges are clamped: x=-5 with w=20 becomes x=0 with w=15.
      int data[] = new int[w];

      for (int i = data.length - 1; i >= 0; i--)
        data[i] = color;

      if (x < 0) {
        w += x;
        x = 0;
      }
      if (w <= 0)
        return;
      if (y < 0) {
        h += y;
        y = 0;
      }
      if (h <= 0)
        return;

      g.drawRGB(data, 0, 0, x, y, w, h, true);
    }
  }

  /**
   * Alpha is kept and each colour channel becomes 255 minus its value. For example, 0xFF102030
   * becomes 0xFFEFDFCF.
   */
  public static int invertColor(int color) {
    int r = 255 - ((color & 0xff0000) >> 16);
    int g = 255 - ((color & 0xff00) >> 8);
    int b = 255 - (color & 0xff);

    return (color & 0xff000000) | (r << 16) | (g << 8) | b;
  }

  public static void drawRgbClipped(int data[], int x, int y,
                    int width, int height, boolean optAlpha, Graphics g) {
    drawRgbInRect(data, x, y, width, height, optAlpha, g.getClipX(), g
                  .getClipY(), g.getClipWidth(), g.getClipHeight(), g);
  }

  public static void drawRgbInRect(int data[], int x, int y,
                   int width, int height, boolean optAlpha, int clipX, int clipY,
                   int clipWidth, int clipHeight, Graphics g) {

    // Check if the RGB data lies within the clip rectangle specified
    if ((x + width >= clipX) && (x <= (clipX + clipWidth))
        && (y + height >= clipY) && (y <= (clipY + clipHeight))) {

      int pos = 0;
      // X positioning - move left
      if (x < clipX) {
        pos = clipX - x;
        x = clipX;
      }

      int scanlen = width;

      // Calculate clip for x direction
      int w = width - pos;
      if ((x + w) > (clipX + clipWidth)) {
        w = clipX + clipWidth - x;
      }
      if (w <= 0)
        return;

      // Y positioning - move down
      if (y < clipY) {
        // pos is the first pixel to read. Skipped columns add 1 each and skipped rows add scanlen
        // each: width 10, 2 columns left and 3 rows above give pos = 2 + 3*10 = 32.
        pos += (clipY - y) * scanlen;
        height -= (clipY - y);
        y = clipY;
      }

      // Calculate clip for y direction
      if ((y + height) > (clipY + clipHeight)) {
        height = clipY + clipHeight - y;
      }
      if (height <= 0)
        return;

      g.drawRGB(data, pos, scanlen, x, y, w, height, optAlpha);
    }
  }


  /**
   * Scales an ARGB pixel array of srcWidth x srcHeight to width x height by picking the nearest
   * source pixel.
   */
  public static int[] scale(int[] src, int width, int height, int srcWidth, int srcHeight) {
    int[] dest = new int[width * height];
    for (int y = 0; y < height; y++) {
      int row = (y * srcHeight / height) * srcWidth;
      for (int x = 0; x < width; x++) {
        dest[y * width + x] = src[row + x * srcWidth / width];
      }
    }
    return dest;
  }
}
