/*
 * The base of each field's item-click handler. A subclass supplies the option list, and a tap
 * copies the entry at the tapped position into the shared label that the select listener later
 * reads.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Tapping an option in a dropdown field's picker marks it in the dialog's label. The option is
 * taken from the field's current list, which the search keeps equal to what the list shows.
 */
public abstract class PickerItemClickListener implements AdapterView.OnItemClickListener {
    public final DyanmicActivity activity;

    public PickerItemClickListener(DyanmicActivity activity) {
        this.activity = activity;
    }

    protected abstract ArrayList options();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes options() directly, so the list must match the adapter's order.
        // Otherwise the wrong option is marked, or get throws IndexOutOfBoundsException.
        DyanmicActivity.peekBankSelectLabel(activity).setText(options().get(position).toString());
    }
}
