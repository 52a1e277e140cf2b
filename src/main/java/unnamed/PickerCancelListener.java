/*
 * The base of the per-field cancel listeners. onClick ignores which button was pressed and only
 * dismisses, so no option list or value is touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.fennemex.activity.DyanmicActivity;

/**
 * Cancel in a dropdown field's picker: the dialog closes and the field stays as it was.
 */
public class PickerCancelListener implements DialogInterface.OnClickListener {
    public final DyanmicActivity activity;

    public PickerCancelListener(DyanmicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
