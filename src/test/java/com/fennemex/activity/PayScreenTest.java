/*
 * Opens the pay screen for different service types and operator codes. It checks what the operator
 * configuration and the stored session turn on, hide, fill or lock, then types into fields to
 * check the live error labels. The static helpers are shared with the other tests in this package.
 * signIn writes session values, open builds the screen through setup() with made-up extras, and
 * shown, text and type read or change views by id. The screen reads the preferences as it starts,
 * so signIn must run before the open it should affect.
 */
package com.fennemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.fennemex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppConstants;
import unnamed.SessionManager;

/**
 * Opening the pay screen, its live checks and its up arrow, with the shipped operator
 * configuration.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

    /**
     * Takes alternating keys and values, so ("balance", "250") stores one pair, and an odd count
     * fails on the last key with ArrayIndexOutOfBoundsException. Values written earlier in a test
     * stay unless overwritten. commit() writes before returning, so the next open sees them.
     */
    static void signIn(String... keyValues) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE).edit();
        for (int i = 0; i < keyValues.length; i += 2) {
            editor.putString(keyValues[i], keyValues[i + 1]);
        }
        editor.commit();
    }

    static DyanmicActivity open(String serviceType, String operatorCode) {
        return open(serviceType, operatorCode, "");
    }

    /**
     * The operator name shown is the code plus " operator", and the toolbar title is the service
     * type; an empty icon URL is passed unless a test needs the icon.
     */
    static DyanmicActivity open(String serviceType, String operatorCode, String iconUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DyanmicActivity.class)
                .putExtra(AppConstants.EXTRA_SERVICE_TYPE, serviceType)
                .putExtra(AppConstants.EXTRA_OPERATOR_CODE, operatorCode)
                .putExtra(AppConstants.EXTRA_OPERATOR_NAME, operatorCode + " operator")
                .putExtra(AppConstants.EXTRA_OPERATOR_ICON, iconUrl)
                .putExtra(AppConstants.EXTRA_TITLE, serviceType);
        return Robolectric.buildActivity(DyanmicActivity.class, intent).setup().get();
    }

    static boolean shown(DyanmicActivity activity, int id) {
        // Only VISIBLE counts, so both GONE and INVISIBLE read as hidden.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(DyanmicActivity activity, int id) {
        // Works for EditText too, which is a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText runs any text watchers on the field, so live checks fire as if the user had typed.
     */
    static void type(DyanmicActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void opensElectricityBillerFromItsConfiguration() {
        signIn(SessionManager.KEY_BALANCE, "250", SessionManager.KEY_NEWS, "<b>Offer</b> today",
                SessionManager.KEY_CUSTOMER_NUMBER_ENABLED, "true");
        DyanmicActivity activity = open("Electricity", "ELB");

        assertEquals("Electricity", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals("ELB operator", text(activity, R.id.input_op));
        // The stored "250" is shown as a number with one decimal, and the news markup is stripped
        // down to its text.
        assertEquals("\u20B9250.0", text(activity, R.id.balance));
        assertEquals("Offer today", text(activity, R.id.marqueetext));
        assertEquals("Consumer Number", activity.subscriberIdEdit.getHint().toString());
        assertEquals("Bill Amount", activity.inputAmountEdit.getHint().toString());
        assertEquals("The bill is fetched from the board before paying", activity.noteText.getHint().toString());
        assertTrue(shown(activity, R.id.showfield1_1_textbox));
        assertEquals("Billing Unit", activity.field1TextBox.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_TEXT, activity.field1TextBox.getInputType());
        // Bill mode: view bill instead of amount and pay; the customer-number row for Electricity.
        assertTrue(shown(activity, R.id.view_bill));
        assertFalse(shown(activity, R.id.Amt));
        assertFalse(shown(activity, R.id.recharge));
        assertFalse(shown(activity, R.id.txt));
        assertTrue(shown(activity, R.id.show_cust_no));
    }

    @Test
    public void layoutRulesFollowTheConfiguration() {
        // Each extra field in its mode; hidden, unknown-type and unconfigured fields stay hidden.
        DyanmicActivity suni = open("Insurance", "SUNI");
        assertTrue(shown(suni, R.id.showfield1_1_textbox));
        // Field 1 on SUNI is numeric while on ELB it is plain text, so the input type comes from
        // each operator's entry.
        assertEquals(InputType.TYPE_CLASS_NUMBER, suni.field1TextBox.getInputType());
        assertTrue(shown(suni, R.id.showfield2_2_textboxmultiline));
        assertTrue(shown(suni, R.id.showfield3_3_dropdown));
        assertEquals("Plan", suni.field3Dropdown.getHint().toString());
        assertTrue(shown(suni, R.id.showfield4_4_file));
        assertEquals("ID Proof", suni.field4FileName.getHint().toString());
        // Fields 5 to 7 and the other widget kinds for fields 2, 3 and 6 must stay hidden, so each
        // field shows at most the one widget its type picks.
        for (int id : new int[]{R.id.showfield5_5_textbox, R.id.showfield6_6_textbox, R.id.showfield6_6_dropdown,
                R.id.showfield7_7_textbox, R.id.showfield2_2_textbox, R.id.showfield3_3_file}) {
            assertFalse(shown(suni, id));
        }
        assertEquals(InputType.TYPE_CLASS_TEXT, suni.subscriberIdEdit.getInputType());
        assertTrue(shown(suni, R.id.recharge));
        assertFalse(shown(suni, R.id.view_bill));
        // The customer-number row is only for Electricity with the session's flag on.
        signIn(SessionManager.KEY_CUSTOMER_NUMBER_ENABLED, "true");
        // Flag on but not Electricity, then Electricity with the flag off: both keep the row
        // hidden.
        assertFalse(shown(open("Insurance", "SUNI"), R.id.show_cust_no));
        signIn(SessionManager.KEY_CUSTOMER_NUMBER_ENABLED, "false");
        assertFalse(shown(open("Electricity", "ELB"), R.id.show_cust_no));

        // A fixed amount is written into its box and locked; the wallet balance shows when enabled.
        signIn(SessionManager.KEY_WALLET_ENABLED, "true", SessionManager.KEY_WALLET_BALANCE, "75.5");
        DyanmicActivity prepaid = open("Recharge", "SMP");
        assertEquals("199", prepaid.inputAmountEdit.getText().toString());
        assertFalse(prepaid.inputAmountEdit.isEnabled());
        // With the wallet enabled, the balance view shows the wallet balance, 75.5, rather than
        // the session balance.
        assertEquals("\u20B975.5", text(prepaid, R.id.balance));

        // An inactive entry leaves the defaults.
        DyanmicActivity inactive = open("Recharge", "OLDP");
        assertNull(inactive.subscriberIdEdit.getHint());
        // 1 and 9 are the screen's default length limits for the number when no active entry
        // replaces them.
        assertEquals(1, inactive.numberMinLength);
        assertEquals(9, inactive.numberMaxLength);
    }

    @Test
    public void liveChecksShowAndClearErrors() {
        DyanmicActivity activity = open("Insurance", "SUNI");
        type(activity, R.id.mnlabel, "POL");
        assertTrue(shown(activity, R.id.errormnlabel));
        assertEquals("invalid Policy Number", text(activity, R.id.errormnlabel));
        type(activity, R.id.mnlabel, "POL12345");
        assertFalse(shown(activity, R.id.errormnlabel));

        type(activity, R.id.input_amount, "500");
        // The button label follows the amount, with two spaces before the rupee sign.
        assertEquals("Pay  \u20B9500", text(activity, R.id.recharge));
        assertFalse(shown(activity, R.id.errorinputAmount));
        type(activity, R.id.input_amount, "5000.01");
        assertEquals("invalid Premium Amount", text(activity, R.id.errorinputAmount));
        assertTrue(shown(activity, R.id.errorinputAmount));
        // A valid value first clears the earlier error, so the error checked next comes from "."
        // alone, which validateAmountOf also rejects.
        type(activity, R.id.input_amount, "50");
        type(activity, R.id.input_amount, ".");
        assertTrue(shown(activity, R.id.errorinputAmount));
        assertFalse(DyanmicActivity.validateAmountOf(activity));
        type(activity, R.id.input_amount, "0");
        // Typing "0" empties the box, hides the error and resets the button to "Pay", so zero is
        // treated as no amount rather than as an invalid one.
        assertEquals("", activity.inputAmountEdit.getText().toString());
        assertFalse(shown(activity, R.id.errorinputAmount));
        assertEquals("Pay", text(activity, R.id.recharge));
    }

    @Test
    public void customerNumberIsCheckedWhileTyped() {
        signIn(SessionManager.KEY_CUSTOMER_NUMBER_ENABLED, "true");
        DyanmicActivity activity = open("Electricity", "ELB");
        type(activity, R.id.mnlabel, "123");
        // With the flag on, the subscriber number keeps its own check, and the customer number
        // field mnno has a separate error label.
        assertEquals("invalid Consumer Number", text(activity, R.id.errormnlabel));
        type(activity, R.id.mnno, "98765");
        // Five digits are rejected; ten are accepted.
        assertEquals(activity.getString(R.string.err_msg_cust_numberp), text(activity, R.id.errormnno));
        type(activity, R.id.mnno, "9876543210");
        assertFalse(shown(activity, R.id.errormnno));
    }

    @Test
    public void upArrowClosesTheScreen() {
        DyanmicActivity activity = open("Electricity", "ELB");
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The navigation button is found as the toolbar's ImageButton child and clicked.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }
}
