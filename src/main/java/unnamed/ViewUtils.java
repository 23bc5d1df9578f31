package unnamed;

/**
 * Static one-line forwarders onto view and field classes; it holds no state and cannot be
 * instantiated.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	public static int getItemCount(Display2 view) {
		// Returns -1, not 0, when the view has no selector, so callers can tell "no list" from an
		// empty list.
		return view.currentItem != null ? view.currentItem.size() : -1;
	}

	public static FieldItem getSelected(Display2 view) {
		return view.getCurrentItem();
	}

	public static void selectItem(Display2 view, int index) {
		view.select(index);
	}

	public static void attachItem(Display2 view, FieldItem item) {
		view.attach(item);
	}

	public static void setInputMode(TextFieldItem field, int position) {
		field.setCaretPosition(position);
	}

	public static void setInputFlags(TextFieldItem field, int flags) {
		field.setConstraints(flags);
	}

	public static void setInputStyle(TextFieldItem field, int inputMode) {
		field.setInputModeValue(inputMode);
	}

	public static int getFieldLength(TextFieldItem field) {
		return field.inputMode;
	}

	public static void setItemFocus(Display2 view, int index) {
		ItemGroup box = view.currentItem;
		// Does nothing when the view has no selector.
		if (box != null)
			box.setFocusIndex(index);
	}

	public static void setItemVisible(FieldItem item, boolean visible) {
		item.setVisible(visible);
	}

	public static FieldItem identity(FieldItem item) {
		return item;
	}

	public static void setFieldWidth(TextFieldItem field, int displayMaxSize) {
		field.displayMaxSize = displayMaxSize;
	}

	public static void disableInput(Display2 view) {
		view.inputEnabled = false;
	}

	public static void refreshIfDirty(ChoiceGroup choice) {
		// Expands only when not already expanded, so repeated calls expand at most once.
		if (!choice.expanded)
			choice.expand();
	}

	public static void addCommand(Display2 view, Action action) {
		view.addCommand(action);
	}

	public static void appendEntry(ChoiceList screen, ChoiceItem entry) {
		screen.items.contextMenu = entry;
	}

}
