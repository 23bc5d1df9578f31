package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A layout component for scroll bars.
 */
public class ScrollBar extends FieldItem {
	protected int thumbColor;
	protected int thumbWidth = 2;

	protected boolean barVisible = true;
	
	protected int thumbY;
	protected int thumbHeight;
	protected int trackLength;
	private boolean active;
	protected boolean enabled;
	
	private int	visibleLength;
	private int totalLength;
	
	// State used for tracking touch events.
	private boolean dragged;
	private boolean touchActive;
	private int touchStartY, touchX;  
	private int dragDelta, maxDrag;
	private int lastTrackLength;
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
	public int updateThumb(int availWidth, int visibleHeight, int totalHeight, int scrollY, int scrollX, int viewLen, int prevMin, int prevMax) {
		totalLength = totalHeight;
		visibleLength = visibleHeight;
		maxDrag = totalLength -  visibleLength;

		// An empty or inverted range turns the bar off, so paint draws nothing and 0 is
		// returned.
		if (visibleHeight >= totalHeight) {
			this.active = false;
			return 0;
		}

		int oldThumbY = thumbY;
		int oldThumbHeight = thumbHeight;

		this.active = true;

		this.trackLength = visibleHeight;

		// Example: visibleHeight 100, totalHeight 400, scrollY -200 gives thumbY 50 and
		// thumbHeight 25.
		thumbY = ( -scrollY * visibleHeight) / totalHeight;
		thumbHeight = (visibleHeight  * visibleHeight) / totalHeight;

		// Relays out only on first use or when trackLength changed. lastTrackLength must be
		// updated after this check, not before.
		if ( !layoutValid || (this.trackLength != lastTrackLength)) {
			// Not laid out yet or the range has changed.
			updateSize(availWidth, availWidth);
			
		}

		lastTrackLength = this.trackLength;

		return position;
	}

	public void clear() {
	}

	protected void layoutContent(int firstLineWidth, int availWidth) {
		contentWidth = thumbWidth;
		// Subtracts all four margins and both borders from trackLength.
		contentHeight = trackLength - (marginLeft + marginTop + marginRight + marginBottom + (borderWidth << 1));
	}

	public void paint(int x, int y, int leftBorder, int rightBorder, Graphics g) {
		if ( !active) {
			return;
		}

		super.paint(x, y, leftBorder, rightBorder, g);
	}

	protected void paintContent(int x, int y, int leftBorder, int rightBorder,
			Graphics g) {
		g.setColor(thumbColor);
		g.fillRect(x, y + thumbY, thumbWidth, thumbHeight);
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

	protected boolean handlePointerPressed(int x, int y) {
		touchActive = false;
		touchX = x;
		touchStartY = y;

		// If everything is visible, do nothing.
		if (totalLength <= visibleLength) {
			return false;
		}

		// Accept taps on the bar, or up to position pixels left of it unless
		// the bar is hidden while active.
		if (x >= 0 || ((barVisible || !active) && x >= -this.position)) {
			touchActive = true;

			int scroll = 0;

			// A tap above or below the thumb scrolls by its distance from the nearer thumb edge. A
			// tap on the thumb scrolls nothing but still arms dragging.
			if (y < thumbY) {
				// Scroll up.
				scroll = thumbY -y;
			}
			else if (y > (thumbY + thumbHeight)) {
				// Scroll down.
				scroll = - (y - (thumbY + thumbHeight));
			}

			if (scroll != 0) {
				screen.scrollBy(scroll);
				return true;
			}
		}

		return false;
	}

	protected boolean handlePointerReleased(int x, int y) {
		// If everything is visible, do nothing.
		if (totalLength <= visibleLength) {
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

	protected boolean handlePointerDragged(int distance, int y) {
		// Vertical distance since the last drag event (or the press).
		distance = y - touchStartY;
		dragged = false;

		// If everything is visible, do nothing.
		if (totalLength <= visibleLength) {
			return false;
		}

		// If drag events don't start within the bar, ignore them.
		if (touchActive) {
			// Only scroll while the drag stays below the scrollable range.
			if (distance < maxDrag) {
				dragDelta = distance;

				// Constrain scrolling to within the limits of the content.
				if ((thumbY + distance) < -3) {
					distance = -thumbY;
				}
				else if ((thumbY + thumbHeight + distance) >= visibleLength) {
					distance = visibleLength - (thumbY + thumbHeight);
				}

				// Negated, so dragging the thumb down scrolls the content the opposite way.
				screen.scrollBy( -distance);
				touchStartY = y;
			}

			dragged = true;
			return true;
		}

		return false;
	}

}
