/*
 * A template for the per-field search boxes. afterTextChanged calls the four hooks in a fixed
 * order: reload the full list, read it, store the matches, then refill the adapter. This leaves
 * the activity's list and the displayed adapter holding the same filtered strings, so tap
 * positions line up.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;

import com.fennemex.activity.DyanmicActivity;

import java.util.ArrayList;

/**
 * Search box of a dropdown field's picker: narrows the list to this operator's options that
 * contain the typed text, ignoring case; an empty box shows them all again. Each field's subclass
 * only names that field's accessors.
 */
public abstract class PickerSearchWatcher implements TextWatcher {
    public final DyanmicActivity activity;

    public PickerSearchWatcher(DyanmicActivity activity) {
        this.activity = activity;
    }

    protected abstract void reloadOptions();

    protected abstract ArrayList options();

    protected abstract void assignOptions(ArrayList options);

    protected abstract ArrayAdapter adapter();

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String text = s.toString().toLowerCase();
            // Reloading first restores the full list, so each edit filters all the options, not
            // the previous result. Deleting a character therefore widens the list again.
            reloadOptions();
            ArrayList<String> found = new ArrayList<>();
            // With options Alpha and Beta, the text "al" keeps only Alpha. Empty text keeps every
            // option, because contains("") is always true.
            for (Object option : options()) {
                if (option.toString().toLowerCase().contains(text)) {
                    found.add(option.toString());
                }
            }
            assignOptions(found);
            // The adapter holds its own list, the one it was built over, so its contents are
            // replaced rather than its list.
            ArrayAdapter adapter = adapter();
            adapter.clear();
            adapter.addAll(found);
        } catch (Exception e) {
            // Any failure is printed and passed to CrashLogger with the activity's log tag. The
            // list and adapter stay in whatever state they had reached.
            e.printStackTrace();
            CrashLogger.log(DyanmicActivity.getLogTag());
            CrashLogger.logException(e);
        }
    }
}
