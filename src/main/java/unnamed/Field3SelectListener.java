/*
 * Binds PickerSelectListener to field 3. A non-empty mark is written into field 3's dropdown box
 * and then saved as field 3's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 3's picker.
 */
public class Field3SelectListener extends PickerSelectListener {
    public Field3SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField3Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField3DropdownValue(activity, value);
    }
}
