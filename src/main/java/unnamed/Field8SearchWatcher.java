/*
 * Binds PickerSearchWatcher to field 8. Each hook forwards to the matching field-8 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 8's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 8's picker.
 */
public class Field8SearchWatcher extends PickerSearchWatcher {
    public Field8SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField8Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField8Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField8Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 8's list displays.
        return DyanmicActivity.peekField8BankAdapter(activity);
    }
}
