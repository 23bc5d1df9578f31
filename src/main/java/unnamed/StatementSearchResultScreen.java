/*
 * Lists statement search hits kept in the static items table, whose size is shown in the title.
 * Back skips the parent screen and shows the screen above it.
 */
package unnamed;

import java.util.Hashtable;

import mobile.banking.MBanking;

public class StatementSearchResultScreen extends StatementResultScreen {

	public static Hashtable items = new Hashtable();

	public StatementSearchResultScreen() {
		super(null);
	}

	protected Hashtable getRecords() {
		return items;
	}

	protected String getHeaderText() {
		return "(" + StringTable.getString(439) + " " + ArabicText.encodeNumber(items.size()) + ") "
				+ StringTable.getString(221);
	}

	/**
	 * The title is rebuilt on each focus, so the count follows any change to items.
	 */
	protected void onFocus() {
		listForm.setTitle("(" + StringTable.getString(439) + " " + ArabicText.encodeNumber(items.size()) + ") "
				+ StringTable.getString(221));
		super.onFocus();
	}

	protected void goBack() {
		MBanking.getNavigator().show(parentScreen.parentScreen);
	}
}
