/*
 * A tap is looked up by its position in field 8's option list, so that list must match what field
 * 8's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 8's picker.
 */
public class Field8ItemClickListener extends PickerItemClickListener {
    public Field8ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField8Options(activity);
    }
}
