/*
 * Field 9's cancel handler. It inherits everything and only dismisses the dialog.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 9's picker.
 */
public class Field9CancelListener extends PickerCancelListener {
    public Field9CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
