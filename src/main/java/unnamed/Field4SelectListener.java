/*
 * Binds PickerSelectListener to field 4. A non-empty mark is written into field 4's dropdown box
 * and then saved as field 4's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 4's picker.
 */
public class Field4SelectListener extends PickerSelectListener {
    public Field4SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField4Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField4DropdownValue(activity, value);
    }
}
