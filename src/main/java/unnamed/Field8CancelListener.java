/*
 * Field 8's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 8's picker.
 */
public class Field8CancelListener extends PickerCancelListener {
    public Field8CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
