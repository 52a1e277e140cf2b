/*
 * Binds PickerSelectListener to field 6. A non-empty mark is written into field 6's dropdown box
 * and then saved as field 6's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 6's picker.
 */
public class Field6SelectListener extends PickerSelectListener {
    public Field6SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField6Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField6DropdownValue(activity, value);
    }
}
