/*
 * Points the shared option-tap handling at field 2 by answering options() with DyanmicActivity's
 * field-2 options list.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 2's picker.
 */
public class Field2ItemClickListener extends PickerItemClickListener {
    public Field2ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField2Options(activity);
    }
}
