/*
 * Field 4's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 4's picker.
 */
public class Field4CancelListener extends PickerCancelListener {
    public Field4CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
