/*
 * Binds PickerSelectListener to field 2. A non-empty mark is written into field 2's dropdown box
 * and then saved as field 2's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 2's picker.
 */
public class Field2SelectListener extends PickerSelectListener {
    public Field2SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField2Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField2DropdownValue(activity, value);
    }
}
