/*
 * Process-wide singleton holding the token, account, client id and device uuid. Values are read
 * once from the "sp_user_info" prefs when the instance is built and kept in memory. Each setter
 * updates the field and writes the matching key. Getters read only the in-memory fields. The prefs
 * object is held weakly and reopened on demand. logout clears the token and account in memory and
 * removes their keys.
 */
package com.torvavel.press.biz.core;

import android.text.TextUtils;

import com.torvavel.press.biz.core.model.AccountBean;
import com.selrovel.core.prefs.SharedPrefs;
import com.selrovel.core.utils.ScreenSizeHelper;

import java.lang.ref.WeakReference;

public class UserSession {
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built session
     * to other threads.
     */
    private static volatile UserSession instance;
    /**
     * Weak reference, so the prefs object may be collected and is then reopened by getPrefs.
     */
    private WeakReference<SharedPrefs> prefsRef;

    private AccountBean account;
    private String token;
    private String clientId;
    private String uuid;

    private UserSession() {
        token = "";
        clientId = "";
        uuid = "";
        token = getPrefs().getString("key_zjyq_token", "");
        account = (AccountBean) getPrefs().get("key_account");
        clientId = getPrefs().getString("key_client_id", "");
        uuid = getPrefs().getString("key_unique_UUID", "");
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    private SharedPrefs getPrefs() {
        if (this.prefsRef != null) {
            SharedPrefs prefs = this.prefsRef.get();
            if (prefs != null) {
                return prefs;
            }
        }

        SharedPrefs newPrefs;
        // The local variable keeps a strong reference to the new instance until it is returned, so
        // it cannot be collected in between.
        this.prefsRef = new WeakReference<>(newPrefs = SharedPrefs.getNamedInstance("sp_user_info"));
        return newPrefs;
    }

    /**
     * 设置登录用户
     *
     * @param account
     */
    public void setAccount(AccountBean account) {
        this.account = account;
        getPrefs().put("key_account", account)
                .apply();

    }

    public void setToken(String token) {
        this.token = token;
        getPrefs().put("key_zjyq_token", token)
                .apply();
    }

    public String getToken() {
        // Never returns null: after logout sets token to null, this returns "".
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        return "";
    }

    public void setClientId(String clientId) {
        // Writes happen when the client id changes or the device's unique id differs from the
        // stored uuid; e.g. the same client id with a new unique id still rewrites both keys.
        if (!TextUtils.equals(this.clientId, clientId) || !TextUtils.equals(this.uuid, ScreenSizeHelper.getUniqueId())) {
            this.clientId = clientId;
            this.uuid = ScreenSizeHelper.getUniqueId();
            getPrefs().put("key_client_id", this.clientId)
                    .apply();
            getPrefs().put("key_unique_UUID", this.uuid)
                    .apply();
        }
    }

    public AccountBean getAccount() {
        return account;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isLoggedIn() {
        // Based only on the in-memory token, so it turns false right after logout.
        return !TextUtils.isEmpty(token);
    }

    /**
     * Resets token and account in memory and calls remove on their keys; clientId and uuid are
     * kept.
     */
    public void logout() {
        this.account = null;
        this.token = null;
        getPrefs().remove("key_zjyq_token");
        getPrefs().remove("key_account");
    }

}
