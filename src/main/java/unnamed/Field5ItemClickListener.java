/*
 * A tap is looked up by its position in field 5's option list, so that list must match what field
 * 5's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 5's picker.
 */
public class Field5ItemClickListener extends PickerItemClickListener {
    public Field5ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField5Options(activity);
    }
}
