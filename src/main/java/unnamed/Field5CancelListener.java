/*
 * Field 5's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 5's picker.
 */
public class Field5CancelListener extends PickerCancelListener {
    public Field5CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
