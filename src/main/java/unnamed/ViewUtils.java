package unnamed;

/**
 * Static one-line forwarders onto view and field classes; it holds no state and cannot be
 * instantiated.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	public static int getItemCount(ListView view) {
		// Returns -1, not 0, when the view has no selector, so callers can tell "no list" from an
		// empty list.
		return view.selector != null ? view.selector.size() : -1;
	}

	public static FieldItem getSelected(ListView view) {
		return view.getCurrentItem();
	}

	public static void selectItem(ListView view, int index) {
		view.select(index);
	}

	public static void attachItem(ListView view, FieldItem item) {
		view.attach(item);
	}

	public static void setInputMode(InputField field, int index) {
		field.setCaretPosition(index);
	}

	public static void setInputFlags(InputField field, int flags) {
		field.setConstraints(flags);
	}

	public static void setInputStyle(InputField field, int style) {
		field.setInputModeValue(style);
	}

	public static int getFieldLength(InputField field) {
		return field.inputMode;
	}

	public static void setItemFocus(ListView view, int index) {
		ItemSelector box = view.selector;
		// Does nothing when the view has no selector.
		if (box != null)
			box.setSelected(index, false);
	}

	public static void setItemVisible(FieldItem item, boolean visible) {
		item.setVisible(visible);
	}

	public static FieldItem identity(FieldItem item) {
		return item;
	}

	public static void setFieldWidth(InputField field, int displayMaxSize) {
		field.displayMaxSize = displayMaxSize;
	}

	public static void disableInput(ListView view) {
		view.inputEnabled = false;
	}

	public static void refreshIfDirty(ChoiceList choice) {
		// Expands only when not already expanded, so repeated calls expand at most once.
		if (!choice.expanded)
			choice.expand();
	}

	public static void addCommand(ListView view, Action action) {
		view.addCommand(action);
	}

	public static void appendEntry(ChoiceScreen screen, ChoiceItem entry) {
		screen.getItems().addItem(entry);
	}

}
