/*
 * Binds PickerSearchWatcher to field 2. Each hook forwards to the matching field-2 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 2's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 2's picker.
 */
public class Field2SearchWatcher extends PickerSearchWatcher {
    public Field2SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField2Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField2Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField2Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 2's list displays.
        return DyanmicActivity.peekField2BankAdapter(activity);
    }
}
