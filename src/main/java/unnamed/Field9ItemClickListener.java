/*
 * A tap is looked up by its position in field 9's option list, so that list must match what field
 * 9's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 9's picker.
 */
public class Field9ItemClickListener extends PickerItemClickListener {
    public Field9ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField9Options(activity);
    }
}
