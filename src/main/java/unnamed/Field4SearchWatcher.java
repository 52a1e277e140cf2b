/*
 * Binds PickerSearchWatcher to field 4. Each hook forwards to the matching field-4 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 4's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 4's picker.
 */
public class Field4SearchWatcher extends PickerSearchWatcher {
    public Field4SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField4Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField4Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField4Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 4's list displays.
        return DyanmicActivity.peekField4BankAdapter(activity);
    }
}
