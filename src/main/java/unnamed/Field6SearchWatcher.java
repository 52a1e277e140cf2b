/*
 * Binds PickerSearchWatcher to field 6. Each hook forwards to the matching field-6 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 6's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 6's picker.
 */
public class Field6SearchWatcher extends PickerSearchWatcher {
    public Field6SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField6Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField6Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField6Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 6's list displays.
        return DyanmicActivity.peekField6BankAdapter(activity);
    }
}
