/*
 * Points the shared option-tap handling at field 10 by answering options() with DyanmicActivity's
 * field-10 options list.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 10's picker.
 */
public class Field10ItemClickListener extends PickerItemClickListener {
    public Field10ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField10Options(activity);
    }
}
