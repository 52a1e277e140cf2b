/*
 * A tap is looked up by its position in field 3's option list, so that list must match what field
 * 3's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 3's picker.
 */
public class Field3ItemClickListener extends PickerItemClickListener {
    public Field3ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField3Options(activity);
    }
}
