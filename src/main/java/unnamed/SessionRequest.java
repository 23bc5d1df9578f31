package unnamed;

import mobile.banking.MBanking;

public class SessionRequest extends ResponseHandler {

  boolean sessionRefresh = false;

  public SessionRequest(int responseCode, byte[] responseData) {
    lastResponseCode = responseCode;
    pendingData = responseData;
  }

  @Override
  public String execute() throws ExtendedField {
      // A token starting with "@" marks a refresh; on success only the new token is stored.
      if(AppState.sessionToken!=null&&AppState.sessionToken.startsWith("@"))
          sessionRefresh=true;
    String error = "";

    // If there is no key record for this response code, nothing is processed and "" is returned.
    RequestRecord logi = (RequestRecord) MBanking.getAppContext().getRequestStore()
        .loadRecord(lastResponseCode, new RequestRecord().getClass());
    if (logi != null) {
      byte[] xdec = CryptoUtil
          .decrypt(pendingData,
              Codec.decode(logi.getKey()), "4");
      ServerReply client = new ServerReply(
          Utf8Codec.decode(xdec));
      if (client.isSuccess()) {
          if (sessionRefresh) {
            AppState.sessionToken = client.getSessionToken();
            return "";
        }

          BaseScreen current = MBanking.getNavigator().getCurrent();
          if (current instanceof PagedListForm) {
            try {
                ((PagedListForm) current).reload();
            } catch (NoAccountsException refreshException) {}
        } else if (current instanceof AccountListScreen) {
            ((AccountListScreen) current).reload();
        }

        // Empty status text skips all login state updates.
        if (client.getStatusText().length() != 0) {
          if (client.isValid()) {
            if (!AppState.protectStoredProfile) {
                SettingsRecord.loginName = AppState.loginName;
                SettingsRecord.statusText = client.getStatusText();
                SettingsRecord.timeoutMinutes = client.getLevel();
            }
            MBanking.getNavigator().show(new NewPasswordForm(false));
          } else {
              AppState.loggedIn = true;
              // Matching detail text lifts profile protection, so the stored profile is updated
              // below.
              if (AppState.protectStoredProfile && client.getDetailText().equals(
                    SettingsRecord.detailText)) {
                  AppState.protectStoredProfile = false;
              }

              if (!AppState.protectStoredProfile) {
                // With no stored encrypted password yet, a new 128 key is generated and the plain
                // password is kept.
                if (SettingsRecord.encryptedPassword.length() == 0) {
                    SettingsRecord.encryptionKey = CryptoUtil.generateKey(128);
                    SettingsRecord.password = AppState.password;
                } else {
                    SettingsRecord.updatePassword(AppState.password.trim());
                }

                  SettingsRecord.loginName = AppState.loginName;
                  SettingsRecord.detailText = client.getDetailText();
                  SettingsRecord.statusText = client.getStatusText();
                  SettingsRecord.timeoutMinutes = client.getLevel();

                  SettingsRecord.passwordHash = SettingsRecord
                      .hashPassword(AppState.password);
                SettingsRecord.save();
              }

              LoginScreen.onLoginAccepted(client.getStatusText());
          }

          AppState.detailText = client.getDetailText();
          AppState.sessionToken = client.getSessionToken();
          // Minutes become milliseconds in two steps: 5 minutes gives 5000, then 300000.
          AppState.sessionTimeout = client.getLevel() * 1000;
          AppState.sessionTimeout *= 60;
          MBanking.getAppContext().initUserStores();
          // With counter above 1, the item cache is marked 0 instead of being loaded now.
          if (SmsCommandTask.counter > 1)
            AppState.itemCacheState = 0;
          else
            loadStoredItems();
        }

      } else {
        if (sessionRefresh) {
          // Error codes "3" or "2" during a refresh clear the saved password hash.
          if(client.getTitle().equals("3")||client.getTitle().equals("2")){
              SettingsRecord.passwordHash = "";
          SettingsRecord.save();}
            MBanking.getNavigator().show(new LoginScreen());
        }
        error = ErrorMessages.describeStatus(client.getTitle());

      }
    }
    // Returns "" on success or when no key record exists, otherwise the mapped error message.
    return error;
  }

  /**
   * Later records with the same name replace earlier ones in itemsByName; state 1 marks the cache
   * as loaded.
   */
  public static void loadStoredItems() {
    BaseRecord[] cached = MBanking.getAppContext()
        .getEntryStore().loadAll(
            new ItemRecord().getClass(), null);
    for (int i = 0; i < cached.length; i++)
      AppState.itemsByName.put(((ItemRecord) cached[i]).getName(),
          cached[i]);
    AppState.itemCacheState = 1;
  }
}
