/*
 * Progress bar item that shows a value as a bar, optionally with a numeric label, and lets keys or
 * taps change it when interactive. A definite gauge clamps its value to 0..maxValue and paints a
 * plain rectangle, a fill image clipped to the value, or a pre-drawn bar from buffer. An
 * indefinite gauge, built with maxValue -1, treats the value as a state code from 0 to 3, gets its
 * animation step count in maxValue from layoutContent, and while running and shown is scheduled
 * with ScreenTicker so animate can advance animOffset. layoutContent must run before drawing,
 * since setValue and paintContent use the sizes and buffer it sets.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;

public class Gauge extends FieldItem {
    private static int instanceCounter;
    /**
     * For a definite gauge the current amount, kept within 0..maxValue; for an indefinite one a
     * state code from 0 to 3.
     */
    private int value;
    private String valueText;
    /**
     * Upper bound for a definite gauge; an indefinite gauge holds -1 until layoutContent replaces
     * it with its number of animation steps.
     */
    private int maxValue;
    private boolean interactive;
    private int fillColor;
    /**
     * 0 paints a plain rectangle at paint time; 1 pre-draws a striped bar into buffer; any other
     * value pre-draws a solid bar.
     */
    private int fillStyle;
    /**
     * Gap and stripe widths in pixels for striped and indefinite drawing; one stripe period is
     * their sum, 9 by default.
     */
    private int segmentPadding;
    private int segmentWidth;
    private int emptyColor;
    private Image fillImage;
    /**
     * Vertical offset of fillImage inside a taller preferred height, set by layoutContent from the
     * vertical layout bits.
     */
    private int imageY;
    /**
     * Off-screen image holding the pre-drawn bar, sized by layoutContent or createFillImage.
     */
    private Image buffer;
    private boolean indefinite;
    /**
     * Pixel shift of the stripes or of the fill image, or the step index for state 3.
     */
    private int animOffset;
    private boolean labelVisible;
    private int labelColor;
    private Font labelFont;
    /**
     * Horizontal space reserved for the value label; zero when the label is hidden.
     */
    private int labelWidth;
    private int labelPosition;

    /**
     * Checks arguments before storing them: an interactive or definite gauge needs maxValue of at
     * least 0 and an initial value in range, while a non-interactive gauge with maxValue -1 needs
     * one of the four state codes; any other negative maxValue throws.
     */
    public Gauge(String label, boolean interactive, int maxValue, int initialValue, Style style) {
        super(label, 0, 0, style);
        fillColor = 255;
        fillStyle = 1;
        segmentPadding = 6;
        segmentWidth = 3;
        emptyColor = 16777215;
        labelVisible = true;
        labelPosition = 0;
        if (interactive) {
            if (maxValue < 0)
                throw new IllegalArgumentException();
            if (initialValue < 0 || initialValue > maxValue)
                throw new IllegalArgumentException();
        } else if (maxValue == -1) {
            indefinite = true;
            this.maxValue = 20;
            if (initialValue != 0 && initialValue != 2 && initialValue != 1 && initialValue != 3)
                throw new IllegalArgumentException();
        } else {
            if (maxValue < 0)
                throw new IllegalArgumentException();
            if (initialValue < 0 || initialValue > maxValue)
                throw new IllegalArgumentException();
        }
        this.interactive = interactive;
        if (interactive)
            appearanceMode = INTERACTIVE;
        // An indefinite gauge keeps -1 here until layoutContent sets its step count.
        this.maxValue = maxValue;
        indefinite = maxValue == -1;
        // setValue runs last so the indefinite flag is already set when it decides how to treat
        // the value.
        setValue(initialValue);
    }

    /**
     * For an indefinite gauge, leaving state 2 cancels the ticker task, entering it schedules one
     * if the item is shown, states 0 and 1 reset animOffset, and state 3 advances it one step,
     * wrapping past maxValue to 0; any other code throws. A definite value is clamped instead, so
     * 150 on a gauge of 100 stores 100.
     */
    public void setValue(int value) {
        if (indefinite) {
            if (this.value == 2 && value != 2)
                ScreenTicker.cancelTask(this);
            if (value == 0){
                animOffset = 0;
            }
            else
                if (value == 2) {
                    if (shown && this.value != 2)
                        ScreenTicker.scheduleTask(this);
                } else if (value == 1)
                    animOffset = 0;
                else if (value == 3) {
                    animOffset++;
                    if (animOffset > maxValue)
                        animOffset = 0;
                } else {
                    throw new IllegalArgumentException();
                }
        } else if (value < 0)
            value = 0;
        else if (value > maxValue)
            value = maxValue;
        this.value = value;
        valueText = Integer.toString(value);
        // Pre-drawn images are refreshed only once layout has sized them, and not when a delegate
        // is set.
        if (delegate == null && layoutValid) {
            if (indefinite)
                drawIndefinite();
            else if (fillImage == null && fillStyle != 0)
                createFillImage();
        }
        if (layoutValid)
            repaint();
    }

    /**
     * Scales the value to a percentage, then to pixels of the bar area beside the label: value 30
     * of 120 is 25%, and with contentWidth 200 and labelWidth 40 that gives 40 pixels.
     */
    private void createFillImage() {
        int width = maxValue == 0 ? 0 : value * 100 / maxValue;
        width = width * (contentWidth - labelWidth) / 100;
        // Image.createImage rejects a zero width, so an empty bar still gets a one-pixel image.
        if (width == 0)
            width = 1;
        buffer = Image.createImage(width, contentHeight);
        Graphics graphics = buffer.getGraphics();
        if (fillImage != null) {
            int imageWidth = fillImage.getWidth();
            for (int x = 0; x < width; x += imageWidth)
                graphics.drawImage(fillImage, x, 0, Graphics.TOP | Graphics.LEFT);

        } else if (fillStyle == 1) {
            graphics.setColor(fillColor);
            graphics.fillRect(0, 0, width, contentHeight);
            graphics.setColor(emptyColor);
            // Stripes of emptyColor start segmentPadding in and repeat every segmentWidth +
            // segmentPadding pixels: with the defaults at x 6, 15, 24 and so on.
            for (int x = segmentPadding; x < width; x += segmentWidth + segmentPadding)
                graphics.fillRect(x, 0, segmentWidth, contentHeight);

        } else {
            graphics.setColor(fillColor);
            graphics.fillRect(0, 0, width, contentHeight);
        }
    }

    /**
     * Redraws buffer for the current state: 0 and 1 leave it empty, 2 draws moving stripes, and 3
     * draws a partial bar.
     */
    private void drawIndefinite() {
        Graphics graphics = buffer.getGraphics();
        if (value == 0 || value == 1) {
            graphics.setColor(emptyColor);
            graphics.fillRect(0, 0, contentWidth, contentHeight);
        } else if (value == 2) {
            graphics.setColor(fillColor);
            graphics.fillRect(0, 0, contentWidth, contentHeight);
            graphics.setColor(emptyColor);
            int step = segmentPadding + segmentWidth;
            // Starting one period left of animOffset keeps the left edge covered as the pattern
            // shifts right one pixel per animation step.
            for (int x = animOffset - step; x < contentWidth; x += step)
                graphics.fillRect(x, 0, segmentWidth, contentHeight);

        } else {
            // State 3 fills the share animOffset/maxValue of the width with blocks segmentPadding
            // wide: offset 5 of 20 is 25%, so 50 of 200 pixels.
            int width = animOffset * 100 / maxValue;
            width = width * contentWidth / 100;
            graphics.setColor(emptyColor);
            graphics.fillRect(0, 0, contentWidth, contentHeight);
            graphics.setColor(fillColor);
            for (int x = 0; x < width; x += segmentPadding + segmentWidth)
                graphics.fillRect(x, 0, segmentPadding, contentHeight);

        }
    }

    public int getValue() {
        return value;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Label position 0 draws the value on the left and shifts the bar right; 1 right-aligns it at
     * rightBorder; 2 centres it between leftBorder and rightBorder.
     */
    public void paintContent(int x, int y, int leftBorder, int rightBorder, Graphics g) {
        if (labelVisible && labelPosition == 0) {
            g.setFont(labelFont);
            g.setColor(labelColor);
            g.drawString(valueText, x, y, Graphics.TOP | Graphics.LEFT);
            x += labelWidth;
        }
        if (indefinite) {
            // An indefinite gauge with a fill image draws it shifted by animOffset; without one it
            // shows buffer, once layout has made it.
            if (fillImage != null)
                g.drawImage(fillImage, x + animOffset, y + imageY, Graphics.TOP | Graphics.LEFT);
            else if (buffer != null)
                g.drawImage(buffer, x, y + imageY, Graphics.TOP | Graphics.LEFT);
        } else if (fillImage != null) {
            if (value != 0) {
                // The image is revealed in proportion to the value by narrowing the clip to that
                // width and then restoring the caller's clip: value 3 of 4 on a 100-pixel image
                // shows 75 pixels.
                int width = fillImage.getWidth() * value / maxValue;
                int clipx = g.getClipX();
                int clipy = g.getClipY();
                int clipwidth = g.getClipWidth();
                int clipheight = g.getClipHeight();
                g.clipRect(x, clipy, width, clipheight);
                g.drawImage(fillImage, x, y + imageY, Graphics.TOP | Graphics.LEFT);
                g.setClip(clipx, clipy, clipwidth, clipheight);
            }
        } else if (fillStyle == 0) {
            g.setColor(fillColor);
            int width = contentWidth;
            // A centred label is drawn over the bar, so only a left or right label takes width
            // from it.
            if (labelVisible && labelPosition != 2)
                width -= labelWidth;
            g.fillRect(x, y, width * value / maxValue + 1, contentHeight + 1);
        } else {
            // Styles other than 0 show the image built by createFillImage.
            g.drawImage(buffer, x, y, Graphics.TOP | Graphics.LEFT);
        }
        if (labelVisible)
            if (labelPosition == 1) {
                g.setFont(labelFont);
                g.setColor(labelColor);
                g.drawString(valueText, rightBorder, y, Graphics.TOP | Graphics.RIGHT);
            } else
                if (labelPosition == 2) {
                    g.setFont(labelFont);
                    g.setColor(labelColor);
                    // rightBorder - leftBorder >> 1 halves the span, since subtraction binds
                    // tighter than the shift.
                    g.drawString(valueText, leftBorder + (rightBorder - leftBorder >> 1), y, Graphics.TOP | Graphics.HCENTER);
                }
    }

    /**
     * Sets contentHeight and contentWidth, then builds the drawing buffer at that size.
     */
    protected void layoutContent(int firstLineWidth, int availWidth) {
        labelWidth = 0;
        int labelHeight = 0;
        // Indefinite gauges never show the numeric label.
        if (indefinite)
            labelVisible = false;
        if (labelVisible) {
            if (labelFont == null)
                labelFont = Font.getDefaultFont();
            labelHeight = labelFont.getHeight();
            // Space is sized by the text of maxValue plus padding, so the bar width does not
            // change as the value changes.
            labelWidth = labelFont.stringWidth(String.valueOf(maxValue))
                    + paddingX;
        }
        if (preferredHeight > 0) {
            contentHeight = preferredHeight;
            if (fillImage != null) {
                int imageHeight = fillImage.getHeight();
                // Masking with LAYOUT_VCENTER keeps both vertical bits, so BOTTOM and VCENTER are
                // told apart; any other setting leaves imageY unchanged.
                if ((layout & Item.LAYOUT_VCENTER) == Item.LAYOUT_BOTTOM)
                    imageY = preferredHeight - imageHeight;
                else if ((layout & Item.LAYOUT_VCENTER) == Item.LAYOUT_VCENTER)
                    imageY = (preferredHeight - imageHeight) / 2;
            }
        } else if (fillImage != null)
            contentHeight = fillImage.getHeight();
        else
            contentHeight = 10;
        // The bar is at least as tall as the label font.
        if (contentHeight < labelHeight)
            contentHeight = labelHeight;
        // Width comes from the first rule that applies: the fill image for a definite gauge
        // without a preferred width, the preferred width plus label, the full available width when
        // expanding, a third of it but at least 10 when shrinking, else the first line width.
        if (fillImage != null && !indefinite && preferredWidth == 0)
            contentWidth = fillImage.getWidth() + labelWidth;
        else if (preferredWidth > 0)
            contentWidth = preferredWidth + labelWidth;
        else if (expand)
            contentWidth = availWidth;
        else if ((layout & Item.LAYOUT_SHRINK) == Item.LAYOUT_SHRINK)
            contentWidth = Math.max(availWidth / 3, 10);
        else
            contentWidth = firstLineWidth;
        if (indefinite) {
            if (fillImage != null) {
                // With a fill image, states 0 and 2 step one pixel at a time across the width,
                // while other states count whole image widths: 200 pixels and a 40-pixel image
                // give 5 steps.
                if (value == 0 || value == 2) {
                    maxValue = contentWidth;
                } else {
                    int width = fillImage.getWidth();
                    maxValue = contentWidth / width;
                }
            } else {
                maxValue = 20;
            }
            int width = contentWidth - labelWidth;
            int height = contentHeight;
            // Image.createImage needs positive sizes, so a zero-size layout throws here.
            if (width <= 0 || height <= 0)
                throw new IllegalArgumentException();
            buffer = Image.createImage(width, height);
            drawIndefinite();
        } else if (fillImage == null && fillStyle != 0) {
            createFillImage();
        }
    }

    protected String getTagName() {
        return "gauge";
    }

    public void applyAttributes(Style style) {
        super.applyAttributes(style);
        // Label settings apply only when maxValue is not -1; a boolean style attribute, when
        // present, sets label visibility, and the style font and font colour replace the label's.
        if (maxValue != -1) {
            Boolean visible = style.getBoolean(25);
            if (visible != null)
                labelVisible = visible;
            if (style.font != null)
                labelFont = style.font;
            labelColor = style.getFontColor();
        }

    }

    protected boolean handleKey(int keyCode, int gameAction) {
        if (!interactive)
            return false;
        // RIGHT raises the value by one and LEFT lowers it; both are consumed even at a
        // limit.
        if (gameAction == Canvas.RIGHT) {
            if (value < maxValue) {
                // ++value updates the field first, so setValue gets the new amount to store and
                // redraw.
                setValue(++value);
                notifyStateChanged();
            }
            return true;
        }
        if (gameAction == Canvas.LEFT) {
            if (value > 0) {
                setValue(--value);
                notifyStateChanged();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * A tap inside a definite interactive gauge adds one and wraps from maxValue back to 0, so a
     * gauge of 3 at 3 goes to 0; listeners are notified on every such tap.
     */
    protected boolean handlePointerPressed(int x, int y) {
        if (!indefinite && interactive && containsPoint(x, y)) {
            int nextValue = value;
            if (nextValue < maxValue)
                setValue(++nextValue);
            else {
                setValue(0);
            }
            notifyStateChanged();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Advances a running indefinite gauge one step per call. Without a fill image the stripe
     * offset wraps after one period and buffer is redrawn; with one, the image slides until past
     * maxValue and restarts one image width left of the bar, so it re-enters from the edge.
     */
    public boolean animate() {
        boolean handled = super.animate();
        // With a delegate set, only the base class's result is returned.
        if (delegate != null)
            return handled;
        if (indefinite && value == 2 && layoutValid) {
            animOffset++;
            if (fillImage == null) {
                if (animOffset > segmentPadding + segmentWidth)
                    animOffset = 0;
                drawIndefinite();
            } else if (animOffset > maxValue) {
                animOffset = -fillImage.getWidth();
            }
            return true;
        } else {
            return handled;
        }
    }

    /**
     * Cancels a running animation's ticker task when hidden, and onShow schedules it again;
     * setValue checks shown, so these keep the ticker in step with visibility.
     */
    protected void onHide() {
        super.onHide();
        if (indefinite && value == 2)
            ScreenTicker.cancelTask(this);
        shown = false;
    }

    protected void onShow() {
        super.onShow();
        if (indefinite && value == 2)
            ScreenTicker.scheduleTask(this);
        shown = true;
    }

    static {
        instanceCounter = 1;
    }
}
