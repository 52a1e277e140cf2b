/*
 * Reads session values by key from one private preferences file, and returns fixed defaults for
 * keys that sign-in has not written. Only the balance is written back from here. Every value,
 * flags and amounts alike, is stored and returned as a string, so a flag is the text "true" or
 * "false" and a balance must be parsed before any arithmetic.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in session, kept in SharedPreferences by the sign-in screen. Until sign-in has
 * stored a value, flags read "false", balances "0" and the news "".
 */
public class SessionManager {
    /**
     * Public so that sign-in and the tests write the very file and keys these getters read;
     * renaming one breaks that link.
     */
    public static final String PREF_NAME = "session";
    public static final String KEY_SESSION_ID = "session_id";
    public static final String KEY_BALANCE = "balance";
    public static final String KEY_WALLET_BALANCE = "wallet_balance";
    public static final String KEY_WALLET_ENABLED = "wallet_enabled";
    public static final String KEY_CUSTOMER_NUMBER_ENABLED = "customer_number_enabled";
    public static final String KEY_NEWS = "news";

    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getSessionId() {
        return preferences.getString(KEY_SESSION_ID, "");
    }

    public String getBalance() {
        return preferences.getString(KEY_BALANCE, "0");
    }

    /**
     * apply() changes the in-memory value at once and writes to disk in the background, so a
     * getBalance right after this call already sees the new amount.
     */
    public void setBalance(String balance) {
        preferences.edit().putString(KEY_BALANCE, balance).apply();
    }

    public String getWalletBalance() {
        return preferences.getString(KEY_WALLET_BALANCE, "0");
    }

    public String getWalletEnabled() {
        return preferences.getString(KEY_WALLET_ENABLED, "false");
    }

    public String getCustomerNumberEnabled() {
        return preferences.getString(KEY_CUSTOMER_NUMBER_ENABLED, "false");
    }

    public String getNews() {
        return preferences.getString(KEY_NEWS, "");
    }
}
