/*
 * Plugs field 10 into the shared picker search. Each hook that PickerSearchWatcher calls is
 * answered by the matching field-10 static method on DyanmicActivity: reloading, reading and
 * replacing the options list, and reaching the adapter that peekField10BankAdapter returns.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of field 10's picker.
 */
public class Field10SearchWatcher extends PickerSearchWatcher {
    public Field10SearchWatcher(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected void reloadOptions() {
        DyanmicActivity.reloadField10Options(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField10Options(activity);
    }

    @Override
    protected void assignOptions(ArrayList options) {
        DyanmicActivity.assignField10Options(activity, options);
    }

    @Override
    protected ArrayAdapter adapter() {
        return DyanmicActivity.peekField10BankAdapter(activity);
    }
}
