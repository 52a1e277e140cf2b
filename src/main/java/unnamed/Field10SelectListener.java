/*
 * Plugs field 10 into the shared picker select handling: dropdown returns DyanmicActivity's
 * field-10 EditText, and assignValue stores the picked value through DyanmicActivity's field-10
 * setter.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 10's picker.
 */
public class Field10SelectListener extends PickerSelectListener {
    public Field10SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField10Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField10DropdownValue(activity, value);
    }
}
