/*
 * Points the shared option-tap handling at field 1 by answering options() with DyanmicActivity's
 * field-1 options list.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 1's picker.
 */
public class Field1ItemClickListener extends PickerItemClickListener {
    public Field1ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField1Options(activity);
    }
}
