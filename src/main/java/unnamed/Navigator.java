/*
 * Controls what the Display shows: ordinary screens, message screens, a loading screen and a
 * progress popup. show records a screen as current only when its canGoBack is true, so the
 * progress popup, whose canGoBack is false, leaves current pointing at the screen underneath it.
 * showLoading and showProgress hand current to their screen before showing it, so that screen can
 * return to it later. The many small wrappers only forward to showMessage, showLoading,
 * hideLoading, showProgress, updateProgress or hideProgress. findClass turns a menu label into the
 * screen class to open, using a static table built on first use.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;

public class Navigator {

	private Display display;
	private BaseScreen current;
	private LoadingScreen loader;
	private ProgressAlertScreen popup;
	/**
	 * Null until the first findClass call fills it, then shared by all callers.
	 */
	public static Hashtable classes;
	/**
	 * True while the loading screen or progress popup is up, and reset by either hide method.
	 */
	private boolean dirty = false;

	public Navigator(Display display) {
		this.display = display;
		loader = new LoadingScreen();
		popup = new ProgressAlertScreen();
	}

	public synchronized void show(BaseScreen screen) {

		if (screen.canGoBack()) {
			// current is cleared before gc runs, so the old screen is no longer held here when
			// collection happens.
			current = null;
			Runtime.getRuntime().gc();
			current = screen;
		}

		// Always displayed, even when the screen did not become current.
		UiConstants.showDisplayable(display, screen.getDisplayable());
	}

	public BaseScreen getCurrent() {
		return current;
	}

	public BaseScreen getCurrentScreen() {
		return getCurrent();
	}

	public void navigateTo(BaseScreen screen) {
		show(screen);
	}

	public void show(String msg) {
		showMessage(msg);
	}

	public void showAlert(String msg) {
		showMessage(msg);
	}

	public void showError(String msg) {
		showMessage(msg);
	}

	public void showWarning(String msg) {
		showMessage(msg);
	}

	public void showNotice(String msg, boolean goodNews) {
		showMessage(msg, goodNews);
	}

	public void showBusy() {
		showLoading();
	}

	/**
	 * Only hides the loading screen; no screen history is popped.
	 */
	public void back() {
		hideLoading();
	}

	public void showWaiting(String msg) {
		showProgress(msg);
	}

	public void setProgressText(String msg) {
		updateProgress(msg);
	}

	public void hideWaiting() {
		hideProgress();
	}

	public void closeWaiting() {
		hideProgress();
	}

	public void showMessage(String msg) {
		showMessage(msg, "", false);
	}

	public void showMessage(String msg, String title) {
		showMessage(msg, title, false);
	}

	public void showMessage(String msg, boolean goodNews) {
		showMessage(msg, "", goodNews);
	}

	/**
	 * Every showMessage overload ends here, with an empty title and goodNews false unless they are
	 * given.
	 */
	public synchronized void showMessage(String msg, String title, boolean goodNews) {
		show(new BackableScreen(msg, title, goodNews));
	}

	public void showLoading() {
		// current is captured before show, so the loader knows the screen it covers.
		loader.setPrevious(current);
		show(loader);
		dirty = true;
	}

	public void hideLoading() {
		if (loader != null) {
			loader.dismiss();
			dirty = false;
		}
	}

	public void showProgress(String msg) {
		// This is stored in a static field of ProgressAlertScreen, so there is one return screen
		// for all popups. A second showProgress keeps the same screen, because the popup never
		// became current.
		popup.setPrevious(current);
		popup.showMessage(msg);
		show(popup);
		dirty = true;
	}

	/**
	 * Changes the popup text without showing it again.
	 */
	public void updateProgress(String msg) {
		popup.showMessage(msg);
	}

	public void hideProgress() {
		if (popup != null) {
			// The popup's dismiss shows the screen saved by setPrevious.
			popup.dismiss();
			dirty = false;
		}
	}

	// Maps screen keys to the classes that are instantiated for them
	private static Hashtable buildClassMap() {
		// One try covers every put, so a missing class stops the filling at that entry and later
		// labels stay unmapped without an error.
		if (classes == null) {
			classes = new Hashtable();

			try {
				classes.put(StringTable.getString(448), Class.forName("unnamed.AccountsMenuScreen"));
				classes.put(StringTable.getString(454), Class.forName("unnamed.PayeesMenuScreen"));
				classes.put(StringTable.getString(441), Class.forName("unnamed.BalanceInquiryScreen"));
				classes.put(StringTable.getString(447), Class.forName("unnamed.ChequeMenuScreen"));
				classes.put(StringTable.getString(444), Class.forName("unnamed.NewPasswordForm"));
				classes.put(StringTable.getString(445), Class.forName("unnamed.CredentialChangeForm"));
				classes.put(StringTable.getString(279), Class.forName("unnamed.ListSettingsScreen"));
				classes.put(StringTable.getString(434), Class.forName("unnamed.ReportsMenuScreen"));
				classes.put(StringTable.getString(536), Class.forName("unnamed.StatementListScreen"));
				classes.put(StringTable.getString(542), Class.forName("unnamed.AccountTransferScreen"));
				classes.put(StringTable.getString(543), Class.forName("unnamed.IbanTransferForm"));
				// Label 453 has two variants with suffix "1" or "2"; findClass chooses between
				// them by AppConfig.mode.
				classes.put(StringTable.getString(453) + "1", Class.forName("unnamed.AlternateOptionScreen"));
				classes.put(StringTable.getString(453) + "2", Class.forName("unnamed.CardServiceAccountScreen"));
				classes.put(StringTable.getString(452), Class.forName("unnamed.CardServiceAccountScreen"));
				classes.put(StringTable.getString(450), Class.forName("unnamed.AccountListScreen"));
				classes.put(StringTable.getString(449), Class.forName("unnamed.CardAccountMenuScreen"));
				classes.put(StringTable.getString(458), Class.forName("unnamed.StatementTransferMenuScreen"));
				classes.put(StringTable.getString(266), Class.forName("unnamed.CardManagementScreen"));
				classes.put(StringTable.getString(270), Class.forName("unnamed.CardBalanceScreen"));
				classes.put(StringTable.getString(276), Class.forName("unnamed.CommaListForm"));
				classes.put(StringTable.getString(271), Class.forName("unnamed.BillPaymentScreen"));
				classes.put(StringTable.getString(273), Class.forName("unnamed.TopUpMenuScreen"));
				classes.put(StringTable.getString(283), Class.forName("unnamed.PaymentForm"));
				classes.put(StringTable.getString(275), Class.forName("unnamed.IrancellSelectionScreen"));
				classes.put(StringTable.getString(274), Class.forName("unnamed.HamrahTopUpScreen"));
				classes.put(StringTable.getString(278), Class.forName("unnamed.RightelTopUpScreen"));
				classes.put(StringTable.getString(280), Class.forName("unnamed.TaliaTopUpScreen"));
				classes.put(StringTable.getString(108), Class.forName("unnamed.ChequeBlockForm"));
				classes.put(StringTable.getString(122), Class.forName("unnamed.ChequeRegisterForm"));

			} catch (ClassNotFoundException e) {
			}

		}

		return classes;

	}

	public static Class findClass(String label) {
		Class screenClass = (Class) buildClassMap().get(label);

		// Fall back to the variant-specific key
		if (screenClass == null) {
			// The suffix is tried only when the plain label has no match. For example, label 453
			// in mode 0 becomes label 453 plus "2", which gives CardServiceAccountScreen; in any
			// other mode it gives AlternateOptionScreen.
			if (AppConfig.mode == 0)
				label += "2";
			else
				label += "1";
		}

		// Returns null when neither the plain nor the suffixed label is mapped.
		return (Class) buildClassMap().get(label);
	}
}
