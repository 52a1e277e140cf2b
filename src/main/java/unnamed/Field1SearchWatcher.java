/*
 * Plugs field 1 into the shared picker search. Each hook that PickerSearchWatcher calls is
 * answered by the matching field-1 static method on DyanmicActivity: reloading, reading and
 * replacing the options list, and reaching the adapter that peekField1BankAdapter returns.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 1's picker.
 */
public class Field1SearchWatcher extends PickerSearchWatcher {
    public Field1SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField1Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField1Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField1Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        return DyanmicActivity.peekField1BankAdapter(activity);
    }
}
