/*
 * Binds PickerSelectListener to field 8. A non-empty mark is written into field 8's dropdown box
 * and then saved as field 8's value through the activity.
 */
package unnamed;

import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in field 8's picker.
 */
public class Field8SelectListener extends PickerSelectListener {
    public Field8SelectListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected EditText dropdown() {
        return DyanmicActivity.peekField8Dropdown(activity);
    }

    @Override
    protected void assignValue(String value) {
        DyanmicActivity.assignField8DropdownValue(activity, value);
    }
}
