/*
 * Binds PickerSelectListener to field 5. A non-empty mark is written into field 5's dropdown box
 * and then saved as field 5's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 5's picker.
 */
public class Field5SelectListener extends PickerSelectListener {
    public Field5SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField5Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField5DropdownValue(activity, value);
    }
}
