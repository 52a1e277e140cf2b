/*
 * Field 7's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 7's picker.
 */
public class Field7CancelListener extends PickerCancelListener {
    public Field7CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
