package unnamed;

/**
 * Pointer gesture state of a screen, shared by the items that react to drags and flings.
 */
public class TouchState {
	public boolean dragging;
	public boolean flinging;
}
