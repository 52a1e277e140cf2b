/*
 * Gives the app's screens one shared menu handler: a tap on the toolbar's home item finishes the
 * screen and returns true to mark it handled, while other items get the default handling.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens: the toolbar's up arrow closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
