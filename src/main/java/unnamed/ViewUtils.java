/*
 * Static one-line wrappers that read or change fields and methods of UiScreen, TextFieldItem,
 * ChoiceGroup and ChoiceList from one place.
 */
package unnamed;

public final class ViewUtils {

	private ViewUtils() {
	}

	/**
	 * Returns -1 rather than 0 when there is no root group, so callers can tell a missing group
	 * from an empty one.
	 */
	public static int getItemCount(UiScreen view) {
		return view.rootGroup != null ? view.rootGroup.size() : -1;
	}

	public static FieldItem getSelected(UiScreen view) {
		return view.getCurrentItem();
	}

	public static void selectItem(UiScreen view, int index) {
		view.select(index);
	}

	public static void attachItem(UiScreen view, FieldItem item) {
		view.attach(item);
	}

	public static void setCaretPosition(TextFieldItem field, int position) {
		field.setCaretPosition(position);
	}

	public static void setInputFlags(TextFieldItem field, int flags) {
		field.setConstraints(flags);
	}

	public static void setInputMode(TextFieldItem field, int inputMode) {
		field.setInputModeValue(inputMode);
	}

	public static int getInputMode(TextFieldItem field) {
		return field.inputMode;
	}

	/**
	 * Does nothing when the screen has no root group.
	 */
	public static void setItemFocus(UiScreen view, int index) {
		ItemGroup box = view.rootGroup;
		if (box != null)
			box.setFocusIndex(index);
	}

	public static void setItemVisible(FieldItem item, boolean visible) {
		item.setVisible(visible);
	}

	public static FieldItem identity(FieldItem item) {
		return item;
	}

	public static void setDisplayMaxSize(TextFieldItem field, int displayMaxSize) {
		// Writes the field directly; no setter is called.
		field.displayMaxSize = displayMaxSize;
	}

	public static void disableInput(UiScreen view) {
		view.inputEnabled = false;
	}

	/**
	 * Guarded so a list that is already expanded is not expanded again.
	 */
	public static void expandOnce(ChoiceGroup choice) {
		if (!choice.expanded)
			choice.expand();
	}

	public static void addCommand(UiScreen view, Action action) {
		view.addCommand(action);
	}

	/**
	 * Stores the handler on the screen's items object, not on the screen.
	 */
	public static void setContextMenu(ChoiceList screen, LongPressHandler entry) {
		screen.items.contextMenu = entry;
	}

}
