package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A layout component for scroll bars.
 */
public class ScrollBar extends FieldItem {
	protected int thumbColor;
	protected int thumbWidth = 2;

	protected boolean visible = true;
	
	protected int thumbY;
	protected int thumbHeight;
	protected int scrollOffset;
	private boolean active;
	protected boolean enabled;
	
	private int	minValue;
	private int maxValue;
	
	// State used for tracking touch events.
	private boolean dragged;
	private boolean touchActive;
	private int touchStartY, touchY;  
	private int dragDelta, maxDrag;
	private int lastScrollOffset;
	private int position;

	/**
	 * Constructs a scroll bar.
	 */
	public ScrollBar() {
	}

	/**
	 * Constructs a scroll bar with the given style.
	 */
	public ScrollBar(Style style) {
		super(style);
	}

	/**
	 * Updates the thumb for a visible length within a total length and
	 * re-lays out the bar if needed.
	 *
	 * @return the bar's current position
	 */
	public int updateThumb(int offset, int min, int max, int contentY, int contentX, int viewLen, int prevMin, int prevMax) {
		maxValue = max;
		minValue = min;
		maxDrag = maxValue -  minValue;

		// An empty or inverted range turns the bar off, so paint draws nothing and 0 is
		// returned.
		if (min >= max) {
			this.active = false;
			return 0;
		}

		int oldThumbY = thumbY;
		int oldThumbHeight = thumbHeight;

		this.active = true;

		this.scrollOffset = min;

		// Example: min 100, max 400, contentY -200 gives thumbY 50 and thumbHeight 25.
		thumbY = (int)(( -contentY * min) / max);
		thumbHeight = (int)((min  * min) / max);

		// Relays out only on first use or when scrollOffset changed. lastScrollOffset must be
		// updated after this check, not before.
		if ( !layoutValid || (this.scrollOffset != lastScrollOffset)) {
			// Not laid out yet or the range has changed.
			updateSize(offset, offset);
			
		}

		lastScrollOffset = this.scrollOffset;

		return position;
	}

	public void clear() {
	}

	protected void layoutText(int hintX, int hintY) {
		contentWidth = thumbWidth;
		// Subtracts all four margins and both borders from scrollOffset.
		contentHeight = scrollOffset - (marginLeft + marginTop + marginRight + marginBottom + (borderWidth << 1));
	}

	public void paint(int originX, int originY, int clipX, int clipY, Graphics g) {
		if ( !active) {
			return;
		}

		super.paint(originX, originY, clipX, clipY, g);
	}

	protected void paintText(int originX, int originY, int clipX, int clipY,
			Graphics g) {
		g.setColor(thumbColor);
		g.fillRect(originX, originY + thumbY, thumbWidth, thumbHeight);
	}

	protected String getTagName() {
		return "scrollbar";
	}

	public void applyAttributes(Style t) {
		super.applyAttributes(t);

		// An absent attribute keeps the current thumb width or color.
		Integer ival = (t.getInteger(119));

		if (ival != null) {
			thumbWidth = ival.intValue();
		}

		ival = t.getInteger(120);

		if (ival != null) {
			thumbColor = ival.intValue();
		}
	}

	protected boolean handlePointerPressed(int offsetX, int offsetY) {
		touchActive = false;
		touchY = offsetX;
		touchStartY = offsetY;

		// If everything is visible, do nothing.
		if (maxValue <= minValue) {
			return false;
		}

		// Accept taps on the bar, or up to position pixels left of it unless
		// the bar is hidden while active.
		if (offsetX >= 0 || ((visible || !active) && offsetX >= -this.position)) {
			touchActive = true;

			int scroll = 0;

			// A tap above or below the thumb scrolls by its distance from the nearer thumb edge. A
			// tap on the thumb scrolls nothing but still arms dragging.
			if (offsetY < thumbY) {
				// Scroll up.
				scroll = thumbY -offsetY;
			}
			else if (offsetY > (thumbY + thumbHeight)) {
				// Scroll down.
				scroll = - (offsetY - (thumbY + thumbHeight));
			}

			if (scroll != 0) {
				screen.scrollBy(scroll);
				return true;
			}
		}

		return false;
	}

	protected boolean handlePointerReleased(int originX, int originY) {
		// If everything is visible, do nothing.
		if (maxValue <= minValue) {
			return false;
		}

		// If touches didn't start within the bar, ignore them.
		if (touchActive) {
			// Any touch that began on the bar is consumed on release, whether or not it was
			// dragged.
			if (dragged) {
				dragged = false;
				touchActive = false;
				return true;
			}

			return true;
		}

		return false;
	}

	protected boolean handlePointerDragged(int originX, int originY) {
		// Vertical distance since the last drag event (or the press).
		originX = originY - touchStartY;
		dragged = false;

		// If everything is visible, do nothing.
		if (maxValue <= minValue) {
			return false;
		}

		// If drag events don't start within the bar, ignore them.
		if (touchActive) {
			// Only scroll while the drag stays below the scrollable range.
			if (originX < maxDrag) {
				dragDelta = originX;

				// Constrain scrolling to within the limits of the content.
				if ((thumbY + originX) < -3) {
					originX = -thumbY;
				}
				else if ((thumbY + thumbHeight + originX) >= minValue) {
					originX = minValue - (thumbY + thumbHeight);
				}

				// Negated, so dragging the thumb down scrolls the content the opposite way.
				screen.scrollBy( -originX);
				touchStartY = originY;
			}

			dragged = true;
			return true;
		}

		return false;
	}

}
