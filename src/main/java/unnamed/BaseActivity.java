package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's screens: the screen's toolbar is its action bar, and the toolbar's up arrow
 * closes the screen.
 */
public class BaseActivity extends AppCompatActivity {

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public SupportBar getSupportBar() {
        return new SupportBar(getSupportActionBar());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The action bar as the screens use it.
     */
    public static class SupportBar {
        private final ActionBar actionBar;

        public SupportBar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        public void showHomeAsUp(boolean show) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }
}
