/*
 * Paints a background as an optional solid fill, then an image placed by anchor flags plus fixed
 * offsets. The image is loaded from its URL on the first paint, not at construction. With no URL
 * the constructor marks it already loaded, so no load is tried. onAttach clears the loaded image
 * so that the next paint after reattaching fetches it again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ImageBackgroundPainter extends BackgroundPainter
{
	private Image image;
	private int color;
	private boolean loaded;
	private String imageUrl;
	private int alignment;
	private boolean centered;
	private int offsetX;
	private int offsetY;

	public ImageBackgroundPainter() {
	}

	public ImageBackgroundPainter(int color, String imageUrl, int alignment, int offsetX, int offsetY)
	{
		super();
		this.color = color;
		this.imageUrl = imageUrl;
		this.alignment = alignment;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		// Alignment 3 draws the image about the area's centre and skips the per-flag adjustments
		// below.
		centered = alignment == 3;
		loaded = imageUrl == null;
	}

	public void drawContent(int left, int top, int width, int height, Graphics g)
	{
		// The image is loaded lazily on first paint
		if (!loaded)
		{
			try
			{
				image = UiConstants.loadImage(imageUrl, this, false);
			}
			catch (IOException ex)
			{
			}
			// Set even after a failed load, so the load is not retried on every paint.
			loaded = true;
		}
		// -1 means no fill colour.
		if (color != -1)
		{
			g.setColor(color);
			g.fillRect(left, top, width, height);
		}
		int xp = left + offsetX;
		int yp = top + offsetY;
		if (image != null)
		{
			if (centered)
			{
				xp += width / 2;
				yp += height / 2;
				g.drawImage(image, xp, yp, 3);
			}
			else
			{
				// Each flag moves the anchor point to that edge or centre. For example, RIGHT on
				// width 100 adds 100, so the image's right edge sits at left+100+offsetX.
				if ((alignment & Graphics.HCENTER) == Graphics.HCENTER)
				{
					xp += width / 2;
				}
				else if ((alignment & Graphics.RIGHT) == Graphics.RIGHT)
				{
					xp += width;
				}
				if ((alignment & Graphics.VCENTER) == Graphics.VCENTER)
				{
					yp += height / 2;
				}
				else if ((alignment & Graphics.BOTTOM) == Graphics.BOTTOM)
				{
					yp += height;
				}
				g.drawImage(image, xp, yp, alignment);
			}
		}
	}

	public void onAttach()
	{
		if (imageUrl != null)
		{
			loaded = false;
			image = null;
		}
	}
}
