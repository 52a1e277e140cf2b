/*
 * A tap is looked up by its position in field 7's option list, so that list must match what field
 * 7's picker shows.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Option tap in field 7's picker.
 */
public class Field7ItemClickListener extends PickerItemClickListener {
    public Field7ItemClickListener(DyanmicActivity activity) {
        super(activity);
    }

    @Override
    protected ArrayList options() {
        return DyanmicActivity.peekField7Options(activity);
    }
}
