/*
 * Binds the shared picker cancel handling to field 10; it adds nothing to PickerCancelListener
 * beyond its own type.
 */
package unnamed;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in field 10's picker.
 */
public class Field10CancelListener extends PickerCancelListener {
    public Field10CancelListener(DyanmicActivity activity) {
        super(activity);
    }
}
