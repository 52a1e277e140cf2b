/*
 * Binds PickerSelectListener to field 9. A non-empty mark is written into field 9's dropdown box
 * and then saved as field 9's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 9's picker.
 */
public class Field9SelectListener extends PickerSelectListener {
    public Field9SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField9Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField9DropdownValue(activity, value);
    }
}
