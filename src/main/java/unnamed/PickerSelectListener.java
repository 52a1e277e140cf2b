/*
 * The base of each field's select handler. It reads the shared label filled by the item-click
 * listener, and only a non-empty mark calls the subclass hooks.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import com.fennemex.activity.DyanmicActivity;

/**
 * Select in a dropdown field's picker: the option marked in the dialog's label goes into the
 * field's box and becomes its value, and the dialog closes. With nothing marked the field stays
 * as it was.
 */
public abstract class PickerSelectListener implements DialogInterface.OnClickListener {
    public final DyanmicActivity activity;

    public PickerSelectListener(DyanmicActivity activity) {
        this.activity = activity;
    }

    protected abstract EditText dropdown();

    protected abstract void assignValue(String value);

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String marked = DyanmicActivity.peekBankSelectLabel(activity).getText().toString();
        if (marked.length() > 0) {
            // The box and the stored value get the same string, so what the field shows and what
            // is later submitted agree.
            dropdown().setText(marked);
            assignValue(marked);
        }
        // Runs on both paths, so the picker closes even when nothing was marked.
        dialog.dismiss();
    }
}
