/*
 * Runs once per process before any activity starts, so AppData is loaded before screens read it.
 */
package unnamed;

import android.app.Application;

/**
 * Loads the shipped operator configuration into AppData when the app starts.
 */
public class PayApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppData.load(this);
    }
}
