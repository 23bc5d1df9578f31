/*
 * Text label with an optional icon placed left, right, above or below the text. iconAlign reuses
 * the MIDP Graphics anchor values (4 left, 8 right, 16 top, 32 bottom, 3 centre). layoutContent
 * computes the combined size, the icon position and the text shift. paintContent draws the icon
 * and then moves the text origin or edges past it. applyAttributes reads the alignment and an
 * image path from a style, resolving the path through the nearest enclosing ItemGroup.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IconItem extends TextLabel
{
    protected Image icon;

    /**
     * Defaults to 4, so the icon sits left of the text until a style or setAlignment changes it.
     */
    protected int iconAlign = 4;

    protected int iconHeight;

    protected int iconWidth;

    /**
     * How far the text is pushed down when the icon is taller than the text; paintContent applies it
     * for left and right icons.
     */
    protected int iconShift;

    protected boolean showText = true;

    protected int iconX;

    protected int iconY;

    public IconItem(String text, Image image, Style style)
    {
        this(null, text, image, style);
    }

    public IconItem(String label, String text,
            Image image, Style style)
    {
        super(label, text, 1, style);
        if (image != null)
        {
            setImage(image);
        }
    }

    protected String getTagName()
    {
        return "icon";
    }

    /**
     * After this runs, iconWidth includes paddingX for side icons and iconHeight includes
     * paddingY for stacked icons; paintContent relies on those gap-inclusive sizes.
     */
    protected void layoutContent(int firstLineWidth, int availWidth)
    {
        // Without an icon, layout is plain text and iconX, iconY and iconShift keep their previous
        // values.
        if (this.icon == null)
        {
            super.layoutContent(firstLineWidth, availWidth);
            return;
        }
        this.iconWidth = this.icon.getWidth();
        this.iconHeight = this.icon.getHeight();
        int textShift=0;
        int offset;
        int valign;
        if ((this.iconAlign == 4) || (this.iconAlign == 8))
        {
            this.iconWidth += this.paddingX;
            firstLineWidth -= this.iconWidth;
            // The side icon is taken out of both widths, so the text wraps in the space left
            // beside it.
            offset = availWidth-this.iconWidth;
            if (this.showText)
            {
                super.layoutContent(firstLineWidth, offset);
            } else
            {
                // With text hidden, the item's height is just the icon's.
                this.contentWidth = 0;
                this.contentHeight = this.iconHeight;
            }
            // Taller icon: bits 0x30 of layout pick where the text sits. 48 or 0 centres it,
            // 32 bottoms it, anything else tops it. For example a 30 px icon beside 20 px of text
            // gives a centred shift of 5.
            if (this.iconHeight > this.contentHeight) {
                valign = this.layout & 0x30;
                if ((valign == 48) || (valign == 0))
                    this.iconShift = ((this.iconHeight - this.contentHeight) / 2);
                else if (valign == 32)
                    this.iconShift = (this.iconHeight - this.contentHeight);
                else {
                    this.iconShift = 0;
                }
                this.contentHeight = this.iconHeight;
            } else if (this.contentHeight > this.iconHeight) {
                this.iconShift = 0;
                valign = this.layout & 0x30;
                if ((valign == 48) || (valign == 0))
                    textShift = (this.contentHeight - this.iconHeight) / 2;
                else if (valign == 32)
                    textShift = this.contentHeight - this.iconHeight;
            }
            else
            {
                this.iconShift = 0;
            }
            // With expand and a right icon, the text claims the full remaining width so the
            // icon lands at the far right.
            if ((this.expand) && (this.iconAlign == 8))
            {
                this.contentWidth = firstLineWidth;
            }
            // The reported width covers text plus icon, including the padding gap added above.
            this.contentWidth += this.iconWidth;
        }
        else
        {
            this.iconHeight += this.paddingY;
            if (this.showText)
                super.layoutContent(firstLineWidth, availWidth);
            else {
                // With text hidden, the stacked item starts empty, so its size becomes the icon's
                // alone.
                this.contentHeight = (this.contentWidth=0);
            }
            this.contentHeight += this.iconHeight;
            // Stacked icons make the item as wide as the wider of icon and text.
            if (this.iconWidth > this.contentWidth) {
                this.contentWidth = this.iconWidth;
            }
        }
        int left=0;
        offset=textShift;
        // A left icon keeps iconX at 0; every other alignment computes a horizontal offset.
        if (this.iconAlign != 4) {
            if (this.iconAlign == 8)
            {
                left=this.contentWidth - this.iconWidth;
            }
            else
            {
                if (this.expand)
                    left = firstLineWidth - this.iconWidth >> 1;
                else {
                    left = this.contentWidth - this.iconWidth >> 1;
                }
                if (this.iconAlign == 32) {
                    // A bottom icon goes below the text; textShift is 0 here, so with 50 px total
                    // and a 20 px icon it sits at 30.
                    offset=textShift+(this.contentHeight - this.iconHeight);
                }
            }
        }
        this.iconX = left;
        this.iconY = offset;
    }

    public void paintContent(int x, int y, int left,
            int right, Graphics g)
    {
        if (this.icon != null)
        {
            // Anchor 20 is Graphics.TOP | LEFT, so iconX and iconY give the icon's top-left
            // corner.
            g.drawImage(this.icon, x + this.iconX,
                    y + this.iconY, 20);
            if (this.iconAlign == 4)
            {
                x += this.iconWidth;
                left += this.iconWidth;
                // Side icons push the text down by iconShift when the icon is the taller part.
                y += this.iconShift;
            } else if (this.iconAlign == 8) {
                right -= this.iconWidth;
                y += this.iconShift;
            } else if (this.iconAlign == 16) {
                // For a top icon the text starts below it; iconHeight already includes paddingY.
                y += this.iconHeight;
            }
        }
        if (this.showText)
        {
            super.paintContent(x, y, left, right,
                    g);
        }
    }

    public void applyAttributes(Style style)
    {
        super.applyAttributes(style);
        // Style attribute 7 maps 0-4 to left, right, top, bottom and centre; other values keep the
        // current alignment.
        Integer align = style.getInteger(7);
        if (align != null)
        {
            switch (align) {
                case 0:
                    this.iconAlign = 4;
                    break;
                case 1:
                    this.iconAlign = 8;
                    break;
                case 2:
                    this.iconAlign = 16;
                    break;
                case 3:
                    this.iconAlign = 32;
                    break;
                case 4:
                    this.iconAlign = 3;
                    break;
                default:
                    break;
            }
        }
        String imagePath = style.getStringAttribute(6);
        if (imagePath != null)
        {
            FieldItem child = this;
            FieldItem ancestor;
            // walk up to the enclosing group, remembering its direct child
            for (ancestor = this.parent; ((ancestor != null) &&

            (!(ancestor instanceof ItemGroup))) && (ancestor.parent != null);
                ancestor = ancestor.parent)
            {
                child = ancestor;
            }

            if ((ancestor instanceof ItemGroup))
            {
                imagePath = ((ItemGroup) ancestor).resolvePath(imagePath, child);
            }
            try
            {
                // A failed load is ignored and the current icon stays; this path sets the icon
                // without invalidating the layout.
                Image image = UiConstants.loadImage(imagePath, this, true);
                if (image != null)
                    this.icon = image;
            }
            catch (IOException e)
            {
            }
        }
    }

    public void loadImage(String name)
    {
        try
        {
            Image image = UiConstants.loadImage(name, this, false);
            if (image != null)
                setImage(image);
        }
        catch (IOException e)
        {
        }
    }

    public void setImage(Image image)
    {
        setImageAndAttributes(image, null);
    }

    /**
     * The style is applied first and the given image then replaces any icon it loaded, so the
     * argument wins; the layout is then invalidated.
     */
    public void setImageAndAttributes(Image image, Style style)
    {
        if (style != null)
        {
            applyAttributes(style);
        }
        this.icon = image;
        invalidateLayout();
    }

    public void setAlignment(int align)
    {
        this.iconAlign = align;
        this.layoutValid=false;
    }
}
