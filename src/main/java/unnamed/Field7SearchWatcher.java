/*
 * Binds PickerSearchWatcher to field 7. Each hook forwards to the matching field-7 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 7's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 7's picker.
 */
public class Field7SearchWatcher extends PickerSearchWatcher {
    public Field7SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField7Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField7Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField7Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 7's list displays.
        return DyanmicActivity.peekField7BankAdapter(activity);
    }
}
