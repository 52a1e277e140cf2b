/*
 * A tap is looked up by its position in field 6's option list, so that list must match what field
 * 6's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 6's picker.
 */
public class Field6ItemClickListener extends PickerItemClickListener {
    public Field6ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField6Options(activity);
    }
}
