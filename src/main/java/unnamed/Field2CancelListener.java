/*
 * Binds the shared picker cancel handling to field 2; it adds nothing to PickerCancelListener
 * beyond its own type.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 2's picker.
 */
public class Field2CancelListener extends PickerCancelListener {
    public Field2CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
