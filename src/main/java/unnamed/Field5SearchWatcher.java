/*
 * Binds PickerSearchWatcher to field 5. Each hook forwards to the matching field-5 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 5's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 5's picker.
 */
public class Field5SearchWatcher extends PickerSearchWatcher {
    public Field5SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField5Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField5Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField5Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 5's list displays.
        return DyanmicActivity.peekField5BankAdapter(activity);
    }
}
