package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Command;

import mobile.banking.MBanking;

/**
 * Steps of the report job tests, as a person takes them: keys on lists, soft-key menus and the
 * month editor; what the screen shows; history rows stamped as the app stamps them.
 */
class HistorySteps {

	static BaseScreen current() {
		return MBanking.getNavigator().getCurrent();
	}

	/** Moves the focus of the list shown to the entry with this label and presses fire. */
	static void open(AppHarness h, String label) {
		focus(h, label);
		h.key(-5);
	}

	/** Moves the focus of the list shown to the entry with this label. */
	static void focus(AppHarness h, String label) {
		ChoiceList list = (ChoiceList) h.screen();
		int index = -1;
		for (int i = 0; i < list.rootGroup.size(); i++) {
			if (list.getItemLabel(i).equals(label)) {
				index = i;
			}
		}
		assertTrue("entry " + label, index >= 0);
		for (int i = 0; i < list.rootGroup.size() && list.getSelectionIndex() != index; i++) {
			h.key(list.getSelectionIndex() < index ? -2 : -1);
		}
	}

	/** Fires the command with this label from the soft keys, through the menu where it is there. */
	static void command(AppHarness h, String label) {
		SoftKeyBar bar = ((UiScreen) h.screen()).getSoftKeyBar();
		Object[] menu = bar.commandStore.toArray();
		for (int i = 0; i < menu.length; i++) {
			if (((Command) menu[i]).getLabel().equals(label)) {
				h.key(-6);
				for (int j = 0; j < i; j++) {
					h.key(-2);
				}
				h.key(-6);
				return;
			}
		}
		h.key(-6); // the left key's own command
	}

	/** The screen whose form is shown (detail screens do not become the navigator's current). */
	static Object shownScreen(AppHarness h) {
		return ((UiScreen) h.screen()).commandListener;
	}

	/** What the rows of a form read, one line each. */
	static String text(AppHarness h) {
		ItemGroup items = ((UiScreen) h.screen()).rootGroup;
		StringBuffer all = new StringBuffer();
		for (int i = 0; i < items.size(); i++) {
			if (items.getItem(i) instanceof TextLabel) {
				all.append(((TextLabel) items.getItem(i)).getText()).append('\n');
			}
		}
		return all.toString();
	}

	/** Whether a message (or a question) with this text is shown. */
	static boolean shows(AppHarness h, String message) {
		return h.screen() instanceof AlertForm && text(h).equals(message + "\n");
	}

	/** A card-side history row of this month, as BaseFormScreen.prepareRecord stamps it. */
	static RecordEntry stamp(RecordEntry r, String status) {
		DateUtil.captureCurrentTime();
		r.setYear(DateUtil.year);
		r.setMonth(DateUtil.month);
		r.setDay(DateUtil.day);
		r.setTime("10:20:30");
		r.setSessionKey("00112233445566778899aabbccddeeff");
		r.setOwner("ali");
		r.setCardSuffix("7890");
		r.setStatus(status);
		return r;
	}

	static String otherMonth() {
		return String.valueOf(Integer.parseInt(DateUtil.month) % 12 + 1);
	}

	/** In the month editor: opens the month choice, moves to month m and takes it. */
	static void chooseMonth(AppHarness h, int m) {
		HistoryMonthScreen editor = (HistoryMonthScreen) current();
		h.key(-5);
		for (int i = 0; i < 12 && editor.monthList.getFocusIndex() != m - 1; i++) {
			h.key(editor.monthList.getFocusIndex() < m - 1 ? -2 : -1);
		}
		h.key(-5);
		assertEquals(m - 1, editor.monthList.getSelectedIndex());
	}
}
