/*
 * Field 6's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 6's picker.
 */
public class Field6CancelListener extends PickerCancelListener {
    public Field6CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
