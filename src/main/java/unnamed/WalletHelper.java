/*
 * Holds only the Context it was built with, in a public final field, with no other state or
 * behaviour.
 */
package unnamed;

import android.content.Context;

/**
 * The wallet of the signed-in session. The pay screen only creates it; the wallet balance it
 * shows comes from SessionManager.
 */
public class WalletHelper {
    public final Context context;

    public WalletHelper(Context context) {
        this.context = context;
    }
}
