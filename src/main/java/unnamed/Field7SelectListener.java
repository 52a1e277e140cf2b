/*
 * Binds PickerSelectListener to field 7. A non-empty mark is written into field 7's dropdown box
 * and then saved as field 7's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 7's picker.
 */
public class Field7SelectListener extends PickerSelectListener {
    public Field7SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField7Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField7DropdownValue(activity, value);
    }
}
