/*
 * Plugs field 1 into the shared picker select handling: dropdown returns DyanmicActivity's field-1
 * EditText, and assignValue stores the picked value through DyanmicActivity's field-1 setter.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 1's picker.
 */
public class Field1SelectListener extends PickerSelectListener {
    public Field1SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField1Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField1DropdownValue(activity, value);
    }
}
