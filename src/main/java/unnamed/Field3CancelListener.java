/*
 * Field 3's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 3's picker.
 */
public class Field3CancelListener extends PickerCancelListener {
    public Field3CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
