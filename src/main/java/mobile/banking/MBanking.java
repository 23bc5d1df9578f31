/*
 * Acts as the MIDlet entry point and keeps app-wide objects in static fields that other code reads
 * through the static getters. The constructor creates the navigator and the service registry. The
 * first startApp call does the rest of the setup. Because the socket and SMS clients are built
 * only there, their getters return null until that call.
 */
package mobile.banking;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BitmapFont;
import unnamed.Navigator;
import unnamed.ServiceRegistry;
import unnamed.SocketClient;
import unnamed.ListSettingsRecord;
import unnamed.SmsClient;
import unnamed.LoginScreen;
import unnamed.UiConstants;

public class MBanking extends MIDlet {

  private static Navigator nav;

  private static ServiceRegistry appContext;

  private static SocketClient socketClient;

  private static SmsClient taskRegistry;

  private static MIDlet midlet;

  public static boolean initialized = false;

  protected void destroyApp(boolean unconditional) {

  }

  protected void pauseApp() {

  }

  public MBanking() {

    nav = new Navigator(Display.getDisplay(this));
    appContext = new ServiceRegistry();
    midlet = this;

  }

  protected void startApp() {

    UiConstants.display = Display.getDisplay(this);
    UiConstants.midlet = this;
    // A null current screen marks the first start. Later startApp calls, such as a resume after
    // pauseApp, take the else branch, so setup and the login screen happen only once.
    if (nav.getCurrent() == null) {
      AppConfig.load(this);

      // On first run the stored config is reset and the settings are saved. Otherwise pending
      // requests are dropped and the saved form settings are reloaded.
      if (getAppContext().getAppSettingsStore().isFirstRun()) {
        AppState.resetConfig();

        ListSettingsRecord.saveSettings();
      }else {
        getAppContext().getPendingRequestStore().dropPendingRequests();
        getAppContext().getPendingCardRequestStore().dropPendingRequests();
        getAppContext().getFormSettingStore().loadSettings();
      }

      BitmapFont.sizeClass = AppState.defaultSizeClass;

      initialized = true;

      nav.show(new LoginScreen());

      // If the socket client cannot be built, socketClient stays null and socketAvailable is
      // cleared. getSocketClient can then return null.
      try {


        socketClient = new SocketClient();

      }catch (Exception e) {

        AppState.socketAvailable = false;
      }
      taskRegistry = new SmsClient();
    } else {
      nav.show(nav.getCurrent());
    }

  }

  public static Navigator getNavigator() {
    return nav;
  }

  public static ServiceRegistry getAppContext() {
    return appContext;
  }

  public static MIDlet getMidlet() {
    return midlet;
  }

  public static SocketClient getSocketClient() {
    return socketClient;
  }

  public static SmsClient getTaskRegistry() {
    return taskRegistry;
  }

}
