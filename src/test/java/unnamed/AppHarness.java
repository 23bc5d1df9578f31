package unnamed;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs a MIDlet in MicroEmulator (org.microemu.app.Headless, in this JVM, system class loader, RMS
 * in memory) against a fresh stand-in bank (stubs/bank) on free loopback ports. Events go through
 * the emulator's own event thread, as a device's keys would. One start per JVM fork: the app keeps
 * static state (ScreenManager.instance, ...), so each test class needs its own fork.
 */
public class AppHarness {

	public static final long TIMEOUT = 15000;

	public final int port;
	public final int bridgePort;
	public final String smsPort;
	public MIDlet midlet;
	private final ServerSocket[] servers = new ServerSocket[2];
	private final Vector<Socket> links = new Vector<Socket>();

	/**
	 * Starts the bank (data file: property mbanking.bank, default stubs/bank.txt from the project
	 * dir), then the MIDlet; set mbanking.mode etc. before.
	 */
	public static AppHarness start(String midletClass) throws Exception {
		AppHarness h = new AppHarness();
		final MIDlet before = MIDletBridge.getCurrentMIDlet();
		try {
			Headless.main(new String[] { "--appclassloader", "system", midletClass });
			h.await("MIDlet " + midletClass + " shows a screen", () -> {
				MIDlet m = MIDletBridge.getCurrentMIDlet();
				return m != null && m != before && m.getClass().getName().equals(midletClass)
						&& Display.getDisplay(m).getCurrent() != null;
			});
		} catch (Throwable e) {
			h.stop();
			throw e;
		}
		h.midlet = MIDletBridge.getCurrentMIDlet();
		return h;
	}

	private AppHarness() throws Exception {
		InetAddress here = InetAddress.getLoopbackAddress();
		servers[0] = new ServerSocket(0, 50, here);
		servers[1] = new ServerSocket(0, 50, here);
		port = servers[0].getLocalPort();
		bridgePort = servers[1].getLocalPort();
		// a port of its own, so an SMS device left listening by an earlier run takes no reply
		smsPort = String.valueOf(bridgePort);
		System.setProperty("mbanking.port", String.valueOf(port));
		System.setProperty("mbanking.smsbridge", String.valueOf(bridgePort));
		System.setProperty("mbanking.smsport", smsPort);
		// the bank's own Teller and line handlers, reached as Bank.main would set them up
		Class<?> bank = Class.forName("bank.Bank");
		Constructor<?> teller = Class.forName("bank.Teller").getDeclaredConstructor(String.class);
		teller.setAccessible(true);
		field(bank, "teller").set(null, teller.newInstance(System.getProperty("mbanking.bank", "stubs/bank.txt")));
		field(bank, "smsPort").set(null, smsPort);
		for (String table : new String[] { "sent", "devices", "waiting" }) {
			((Hashtable<?, ?>) field(bank, table).get(null)).clear();
		}
		serve(servers[0], bank.getDeclaredMethod("serveSocket", Socket.class));
		serve(servers[1], bank.getDeclaredMethod("serveSms", Socket.class));
	}

	private static Field field(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private void serve(final ServerSocket server, final Method handler) {
		handler.setAccessible(true);
		daemon(() -> {
			while (!server.isClosed()) {
				try {
					final Socket s = server.accept();
					links.add(s);
					daemon(() -> {
						try {
							handler.invoke(null, s);
						} catch (Exception e) {
							System.out.println("bank: " + e);
						} finally {
							close(s);
						}
					});
				} catch (IOException e) {
					// closed by stop()
				}
			}
		});
	}

	private static void daemon(Runnable r) {
		Thread t = new Thread(r, "harness bank");
		t.setDaemon(true);
		t.start();
	}

	private static void close(java.io.Closeable c) {
		try {
			c.close();
		} catch (IOException e) {
		}
	}

	/** Destroys the MIDlet, ends the emulator's key timer and closes the bank's sockets. */
	public void stop() throws Exception {
		Object context = field(Common.class, "emulatorContext").get(field(Common.class, "instance").get(null));
		Object keys = ((EmulatorContext) context).getDeviceInputMethod();
		Common.dispose();
		((Timer) field(J2SEInputMethod.class, "keyReleasedDelayTimer").get(keys)).cancel();
		for (ServerSocket s : servers) {
			close(s);
		}
		for (Socket s : links.toArray(new Socket[0])) {
			close(s);
		}
	}

	public Display display() {
		return Display.getDisplay(midlet);
	}

	/** What the app shows: the screen hosted by ScreenManager, else the Display's (a TextBox). */
	public Displayable screen() {
		Displayable d = display().getCurrent();
		return d != null && d == ScreenManager.instance ? ScreenManager.getCurrentDisplayable(display()) : d;
	}

	private DisplayAccess access() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** A key press and release (MIDP key codes: '0'..'9', -1..-4 arrows, -5 fire, -6/-7 soft keys). */
	public void key(int keyCode) {
		press(keyCode);
		release(keyCode);
	}

	public void press(int keyCode) {
		access().keyPressed(keyCode);
		onUi(() -> { });
	}

	public void release(int keyCode) {
		access().keyReleased(keyCode);
		onUi(() -> { });
	}

	/**
	 * Each character as the key of that code. Letters put TextFieldItem into full-keyboard mode
	 * and are typed as they are; digits in a text field before that are multi-tap.
	 */
	public void type(String keys) {
		for (int i = 0; i < keys.length(); i++) {
			key(keys.charAt(i));
		}
	}

	public void tap(int x, int y) {
		access().pointerPressed(x, y);
		access().pointerReleased(x, y);
		onUi(() -> { });
	}

	/** Runs r on the emulator's event thread (after the events queued before) and waits for it. */
	public void onUi(final Runnable r) {
		final CountDownLatch done = new CountDownLatch(1);
		final Throwable[] failure = new Throwable[1];
		display().callSerially(() -> {
			try {
				r.run();
			} catch (Throwable e) {
				failure[0] = e;
			} finally {
				done.countDown();
			}
		});
		try {
			if (!done.await(TIMEOUT, TimeUnit.MILLISECONDS)) {
				throw new AssertionError("event thread busy for " + TIMEOUT + " ms");
			}
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		if (failure[0] != null) {
			throw new AssertionError(failure[0]);
		}
	}

	/**
	 * From the login screen of a fresh start to the main menu, as a person would: user ali, the
	 * forced change at the first login to the new password "54321", then the login with it.
	 */
	public static void loginToMainMenu(AppHarness h) {
		h.await("login screen", () -> shown(h, LoginScreen.class));
		h.type("ali");
		h.key(-2);
		h.type("12345");
		h.key(-6);
		h.await("new password form", () -> shown(h, NewPasswordForm.class));
		h.type("54321");
		h.key(-2);
		h.type("54321");
		h.key(-6);
		// the reply's message, not the waiting popup nor the "sent" notice before it
		h.await("type-1 reply shown", () -> ErrorMessages.describeStatus("1").equals(message(h.screen())));
		h.key(-7); // closes the reply
		h.key(-7); // back to the login, focus on the password
		h.await("login screen", () -> shown(h, LoginScreen.class));
		for (int i = 0; i < 5; i++) {
			h.key(-8);
		}
		h.type("54321");
		h.key(-6);
		h.await("main menu", () -> shown(h, MainMenuScreen.class));
	}

	/** The screen of that class is the app's current one and is on the display. */
	private static boolean shown(AppHarness h, Class<?> c) {
		BaseScreen s = mobile.banking.MBanking.getNavigator().getCurrent();
		return c.isInstance(s) && h.screen() == s.getDisplayable();
	}

	private static String message(Displayable screen) {
		if (!(screen instanceof AlertForm)) {
			return null;
		}
		try {
			Field f = AlertForm.class.getDeclaredField("contentItem");
			f.setAccessible(true);
			return ((TextLabel) f.get(screen)).getText();
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A loopback port nothing listens on. */
	static int closedPort() throws java.io.IOException {
		java.net.ServerSocket s = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress());
		s.close();
		return s.getLocalPort();
	}

	/** Waits until the condition holds, at most TIMEOUT ms; fails with what was awaited. */
	public void await(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for: " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
