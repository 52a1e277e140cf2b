/*
 * Binds PickerSearchWatcher to field 9. Each hook forwards to the matching field-9 accessor on the
 * activity, so every edit in the search box reloads, filters and stores field 9's options.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 9's picker.
 */
public class Field9SearchWatcher extends PickerSearchWatcher {
    public Field9SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField9Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField9Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField9Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        // The base class refills this adapter after each edit, so it must be the one that field
        // 9's list displays.
        return DyanmicActivity.peekField9BankAdapter(activity);
    }
}
