/*
 * A tap is looked up by its position in field 4's option list, so that list must match what field
 * 4's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 4's picker.
 */
public class Field4ItemClickListener extends PickerItemClickListener {
    public Field4ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField4Options(activity);
    }
}
