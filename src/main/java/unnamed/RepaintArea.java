package unnamed;

/**
 * The screen area that changed during one ticker pass: the union of every rectangle clipped in.
 */
public class RepaintArea {
	private int x, y, right, bottom;
	private boolean changed;

	public void addArea(int x, int y, int width, int height) {
		if (!changed) {
			this.x = x;
			this.y = y;
			this.right = x + width;
			this.bottom = y + height;
			changed = true;
			return;
		}
		if (x < this.x) this.x = x;
		if (y < this.y) this.y = y;
		if (x + width > right) right = x + width;
		if (y + height > bottom) bottom = y + height;
	}

	public boolean hasChanges() {
		return changed;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return right - x;
	}

	public int getHeight() {
		return bottom - y;
	}

	public void reset() {
		changed = false;
		x = y = right = bottom = 0;
	}
}
