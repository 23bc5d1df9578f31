package unnamed;

import mobile.banking.MBanking;

public class LoginReplyTask extends ResponseHandler {

  boolean sessionRefresh = false;

  public LoginReplyTask(int responseCode, byte[] responseData) {
    recordId = responseCode;
    pendingData = responseData;
  }

  @Override
  public String execute() throws InvalidCipherTextException {
      // A token starting with "@" marks a refresh; on success only the new token is stored.
      if(AppState.sessionToken!=null&&AppState.sessionToken.startsWith("@"))
          sessionRefresh=true;
    String error = "";

    // If there is no key record for this response code, nothing is processed and "" is returned.
    RequestRecord request = (RequestRecord) MBanking.getAppContext().getRequestStore()
        .loadRecord(recordId, new RequestRecord().getClass());
    if (request != null) {
      byte[] decrypted = CryptoUtil
          .decrypt(pendingData,
              Codec.decode(request.getKey()), "4");
      LoginReply reply = new LoginReply(
          Utf8Codec.decode(decrypted));
      if (reply.isSuccess()) {
          if (sessionRefresh) {
            AppState.sessionToken = reply.getSessionToken();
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
        if (reply.getStatusText().length() != 0) {
          if (reply.isValid()) {
            if (!AppState.protectStoredProfile) {
                SettingsRecord.loginName = AppState.loginName;
                SettingsRecord.statusText = reply.getStatusText();
                SettingsRecord.timeoutMinutes = reply.getLevel();
            }
            MBanking.getNavigator().show(new NewPasswordForm(false));
          } else {
              AppState.loggedIn = true;
              // Matching detail text lifts profile protection, so the stored profile is updated
              // below.
              if (AppState.protectStoredProfile && reply.getDetailText().equals(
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
                  SettingsRecord.detailText = reply.getDetailText();
                  SettingsRecord.statusText = reply.getStatusText();
                  SettingsRecord.timeoutMinutes = reply.getLevel();

                  SettingsRecord.passwordHash = SettingsRecord
                      .hashPassword(AppState.password);
                SettingsRecord.save();
              }

              LoginScreen.onLoginAccepted(reply.getStatusText());
          }

          AppState.detailText = reply.getDetailText();
          AppState.sessionToken = reply.getSessionToken();
          // Minutes become milliseconds in two steps: 5 minutes gives 5000, then 300000.
          AppState.sessionTimeout = reply.getLevel() * 1000;
          AppState.sessionTimeout *= 60;
          MBanking.getAppContext().initUserStores();
          // With counter above 1, the item cache is marked 0 instead of being loaded now.
          if (IncomingReplyTask.expectedReplies > 1)
            AppState.itemCacheState = 0;
          else
            loadStoredItems();
        }

      } else {
        if (sessionRefresh) {
          // Error codes "3" or "2" during a refresh clear the saved password hash.
          if(reply.getTitle().equals("3")||reply.getTitle().equals("2")){
              SettingsRecord.passwordHash = "";
          SettingsRecord.save();}
            MBanking.getNavigator().show(new LoginScreen());
        }
        error = ErrorMessages.describeStatus(reply.getTitle());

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
        .getAccountStore().loadAll(
            new AccountRecord().getClass(), null);
    for (int i = 0; i < cached.length; i++)
      AppState.itemsByName.put(((AccountRecord) cached[i]).getAccountNumber(),
          cached[i]);
    AppState.itemCacheState = 1;
  }
}
