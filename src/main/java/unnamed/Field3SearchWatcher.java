/*
 * Binds PickerSearchWatcher to field 3. Each hook forwards to the matching field-3 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 3's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 3's picker.
 */
public class Field3SearchWatcher extends PickerSearchWatcher {
    public Field3SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField3Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField3Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField3Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 3's list displays.
        return DyanmicActivity.peekField3BankAdapter(activity);
    }
}
