package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Whether a permission is granted, as PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED.
 */
public final class ContextPermissions {
    private ContextPermissions() {
    }

    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
