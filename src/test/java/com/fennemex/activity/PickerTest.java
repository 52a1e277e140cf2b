package com.fennemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fennemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


/**
 * The option picker of SUNI's required dropdown field 3 ("Plan"), from the shipped
 * configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerTest {
    private static final List<String> ALL = Arrays.asList(
            "Gold Plan", "Silver Plan", "Bronze Plan", "Family Floater", "Senior Care");

    private DyanmicActivity activity;
    private AlertDialog dialog;

    private void launch() {
        activity = PayScreenTest.open("Insurance", "SUNI");
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void open() {
        activity.findViewById(R.id.showfield3_dropdown_search).performClick();
        idle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private List<String> search(String text) {
        ((EditText) dialog.findViewById(R.id.search_field)).setText(text);
        idle();
        ListAdapter adapter = ((ListView) dialog.findViewById(R.id.banklist)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add((String) adapter.getItem(i));
        }
        return shown;
    }

    private void tap(int position) {
        ((ListView) dialog.findViewById(R.id.banklist)).performItemClick(null, position, position);
        idle();
    }

    private void press(int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    private String box() {
        return ((EditText) activity.findViewById(R.id.showfield3_dropdown)).getText().toString();
    }

    @Test
    public void searchTapAndSelectFillField3() {
        launch();
        open();
        assertEquals(ALL, search(""));
        // Case ignored; the tapped position is the narrowed list's, not the full list's.
        assertEquals(Arrays.asList("Silver Plan", "Family Floater"), search("ER"));
        tap(1);
        assertEquals("Family Floater", ((TextView) dialog.findViewById(R.id.ifsc_select)).getText().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("Family Floater", box());
        assertEquals("Family Floater", DyanmicActivity.peekField3Value(activity));
    }

    @Test
    public void noMatchAndClearedSearchThenPayWithEmptyPlan() {
        launch();
        open();
        // Another operator's option is not found; a cleared box shows all again.
        assertEquals(0, search("North").size());
        assertEquals(ALL, search(""));
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals("", box());
        assertNull(DyanmicActivity.peekField3Value(activity));

        activity.subscriberIdEdit.setText("POL12345");
        activity.inputAmountEdit.setText("100");
        activity.findViewById(R.id.recharge).performClick();
        idle();
        TextView invalid = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("invalid Plan", invalid.getText().toString());
    }

    @Test
    public void unmarkedSelectAndCancelKeepChoice() {
        launch();
        open();
        tap(0);
        press(DialogInterface.BUTTON_POSITIVE);
        open();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Gold Plan", box());
        assertEquals("Gold Plan", DyanmicActivity.peekField3Value(activity));
        open();
        tap(2);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals("Gold Plan", box());
        assertEquals("Gold Plan", DyanmicActivity.peekField3Value(activity));
    }
}
