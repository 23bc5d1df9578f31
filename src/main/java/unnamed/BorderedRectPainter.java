/*
 * Fills a rectangle with one colour and outlines it with a border that is one or more pixels
 * thick. Both colours are read from their IntAttribute sources on the first draw and reused from
 * then on.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BorderedRectPainter extends BackgroundPainter
{
	private int fillColor;
  private IntAttribute fillSource;
  private int borderColor;
  private IntAttribute borderSource;
  private boolean colorsResolved;

	public BorderedRectPainter(IntAttribute fillColor,
                             IntAttribute borderColor,
                             int            borderSize)
	{
    fillSource = fillColor;
    borderSource = borderColor;
    borderWidth = borderSize;
    colorsResolved = false;
	}

	public void drawContent(int x, int y, int width, int height, Graphics g)
	{
    // The sources are dropped after the first read, so later changes to those attributes never
    // reach this painter.
    if (!colorsResolved)
    {
      fillColor = fillSource.getValue();
      borderColor = borderSource.getValue();
      colorsResolved = true;
      fillSource = null;
      borderSource = null;
    }
    g.setColor(fillColor);
	  g.fillRect(x,y,width,height);
    // drawRect covers width+1 by height+1 pixels, so shrinking by one keeps the outline inside the
    // filled area.
    width--;
    height--;
    g.setColor(borderColor);
    g.drawRect(x, y, width, height);
    if (borderWidth>1)
    {
      // Each extra ring is inset by i on every side and shrunk by 2i. With borderWidth 3, rings
      // are drawn at insets 0, 2 and 1.
      for (int i=borderWidth-1; i>0; i--)
      {
        g.drawRect(x+i, y+i, width-(i<<1), height-(i<<1));
      }
    }
	}

	public BorderedRectPainter()
	{
	}

}
