/*
 * Builds an intent for the application-details settings screen, addressed by a package URI made
 * from the running app's package name, and starts it from the held activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * The "Show" action of the permission-denied snackbar: opens this app's page in the system
 * settings, where the permissions can be granted.
 */
public class PermissionSettingsListener implements View.OnClickListener {
    private final Activity activity;

    public PermissionSettingsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The data has to be a package-scheme URI naming this app, otherwise the settings screen
        // has no app to show.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }
}
