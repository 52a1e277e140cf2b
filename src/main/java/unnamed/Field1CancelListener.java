/*
 * Binds the shared picker cancel handling to field 1; it adds nothing to PickerCancelListener
 * beyond its own type.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 1's picker.
 */
public class Field1CancelListener extends PickerCancelListener {
    public Field1CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
