/*
 * Runs whole payments and bill fetches from the pay screen to the local HTTP server and back. It
 * checks the dialogs, the stored balance and the requests the server recorded. Each test starts a
 * new server, points both request URLs at it and signs in session S-1001 with 1000.00. Answers
 * come from a background thread, so the helpers open and confirm the sheet, then poll the main
 * looper until the progress dialog closes. Server balances change with each payment, so the
 * asserted numbers depend on the order of calls within a test.
 */
package com.fennemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fennemex.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubs.PayServer;
import unnamed.AppConstants;
import unnamed.SessionManager;

/** Pay and fetch a bill through the real screen, request classes and server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private PayServer server;

    @Before
    public void startServer() throws Exception {
        server = PayServer.start(0);
        String url = "http://localhost:" + server.port();
        AppConstants.URL_BILL_FETCH = url + "/bill-fetch";
        AppConstants.URL_RECHARGE = url + "/recharge";
        session("S-1001", "1000.00");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void payShowsSuccessKeepsNewBalanceAndEmptiesForm() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Prepaid", "SMP");
        a.subscriberIdEdit.setText("9876543210");
        BottomSheetDialog sheet = tapPay(a);
        // SMP has a fixed amount of 199, so the sheet shows it without anything typed.
        assertEquals("\u20B9199", text(sheet, R.id.sheet_amount));
        assertEquals("SMP operator", text(sheet, R.id.sheet_operator));
        assertEquals("9876543210", text(sheet, R.id.sheet_number));
        sheet.findViewById(R.id.sheet_positive).performClick();
        assertFalse(sheet.isShowing());
        assertEquals("SUCCESS: Payment of 199 to 9876543210 is done", result(a));
        // 1000.00 - 199 = 801.00 on the server, copied into the session and shown on screen with
        // one decimal.
        assertEquals("801.00", server.balance("S-1001"));
        assertEquals("801.00", new SessionManager(a).getBalance());
        assertEquals("\u20B9801.0", a.balanceText.getText().toString());
        // A successful payment clears the number field.
        assertEquals("", a.subscriberIdEdit.getText().toString());
    }

    @Test
    public void operatorIconLoadsFromItsUrl() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Prepaid", "SMP", "http://localhost:" + server.port() + "/icons/SMP.png");
        // The loader hands the image to the view after a short delay on the main thread.
        for (int i = 0; i < 100 && a.iconImage.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull(a.iconImage.getDrawable());
    }

    @Test
    public void failedKeepsBalancePendingDeductsUnknownSessionRefused() throws Exception {
        // S-1002 holds 50.00, less than SMP's fixed 199.
        session("S-1002", "50.00");
        DyanmicActivity a = PayScreenTest.open("Prepaid", "SMP");
        a.subscriberIdEdit.setText("9876543210");
        continuePay(a);
        assertEquals("FAILED: Insufficient balance", result(a));
        assertEquals("50.00", server.balance("S-1002"));
        assertEquals("\u20B950.0", a.balanceText.getText().toString());

        DyanmicActivity s = PayScreenTest.open("Insurance", "SUNI");
        s.subscriberIdEdit.setText("POL12345");
        s.inputAmountEdit.setText("40");
        s.field3Dropdown.setText("Gold Plan"); // as the picker and the attachment leave them
        s.field3DropdownValue = "Gold Plan";
        // Set directly, so the required file check passes without a pick.
        s.field4FileData = "aWQ=";
        continuePay(s);
        assertEquals("PENDING: Payment of 40 to POL12345 is pending with the operator", result(s));
        // PENDING still deducts: 50.00 - 40 = 10.00.
        assertEquals("10.00", server.balance("S-1002"));
        assertEquals("\u20B910.0", s.balanceText.getText().toString());
        // Index 1 is the second request the server got; the first was the FAILED SMP payment.
        Map<String, String> sent = server.requests.get(1);
        assertEquals("S-1002 POL12345 SUNI 40 Gold Plan aWQ= fennemex", sent.get("session_id") + " "
                + sent.get("number") + " " + sent.get("operator_code") + " " + sent.get("amount") + " "
                + sent.get("field3") + " " + sent.get("field4") + " " + sent.get("domain_name"));
        // The reset empties the attachment too, so paying again asks for a new file.
        s.subscriberIdEdit.setText("POL12345");
        s.inputAmountEdit.setText("40");
        s.field3Dropdown.setText("Gold Plan");
        // No idle and no sheet here, because the missing file stops pay with the error dialog at
        // once.
        s.findViewById(R.id.recharge).performClick();
        assertEquals("Oops...: invalid ID Proof", dialogText());

        // A session id the server does not know.
        session("S-9999", "10.00");
        a.subscriberIdEdit.setText("9876543210");
        continuePay(a);
        assertEquals("REFUSED: Unknown session, please sign in again", result(a));
        // The REFUSED answer leaves the stored balance at the 10.00 just written.
        assertEquals("10.00", new SessionManager(a).getBalance());
    }

    @Test
    public void missingNumberCancelAndNoNetworkSendNothing() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Prepaid", "SMP");
        a.findViewById(R.id.recharge).performClick();
        idle();
        // An empty number is caught before any dialog, so getLatestDialog stays null.
        assertEquals("invalid Mobile Number", a.subscriberIdError.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());

        a.subscriberIdEdit.setText("9876543210");
        BottomSheetDialog sheet = tapPay(a);
        sheet.findViewById(R.id.sheet_negative).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // Cancelling the sheet shows no progress dialog; the empty request list checked below
        // shows nothing was sent in this test.
        assertFalse(a.progressDialog.isShowing());

        // With no active network the screen stops before the request. No progress dialog shows,
        // the error dialog carries the network message and the server receives nothing.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        continuePay(a);
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Oops...: " + a.getString(R.string.network_conn), dialogText());
        assertTrue(server.requests.isEmpty());
        assertEquals("1000.00", server.balance("S-1001"));
    }

    @Test
    public void unreadableAnswerOrStoppedServerEndsInError() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Prepaid", "SMP");
        // Pointing the recharge URL at the icon makes the answer PNG bytes, which fail JSON
        // parsing.
        AppConstants.URL_RECHARGE = "http://localhost:" + server.port() + "/icons/SMP.png";
        a.subscriberIdEdit.setText("9876543210");
        continuePay(a);
        assertEquals("Oops...: The server's answer could not be read", result(a));

        // With the server stopped the connection itself fails, for payments and bill fetches
        // alike.
        server.stop();
        a.subscriberIdEdit.setText("9876543210");
        continuePay(a);
        assertEquals("Oops...: The server could not be reached", result(a));
        DyanmicActivity b = PayScreenTest.open("Electricity", "ELB");
        b.field1TextBox.setText("U12");
        viewBill(b, "100200300400");
        assertEquals("Oops...: The server could not be reached", dialogText());
    }

    @Test
    public void viewBillFillsCardPrefillsAmountAndShowsPay() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Electricity", "ELB");
        a.field1TextBox.setText("U12");
        // 100200300400 is a number the server answers with a full bill.
        viewBill(a, "100200300400");
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt).getVisibility());
        assertEquals("Asha Rao", a.billCustName.getText().toString());
        assertEquals("Bill Number : EB-0042", a.billNumberText.getText().toString());
        assertEquals("Bill Due Date : 2024-05-20", a.billDueText.getText().toString());
        assertEquals("Max Bill Amt : 1600.00", a.billMaxText.getText().toString());
        // The bill amount is copied into the amount box, and the pay button appears.
        assertEquals("1450.00", a.inputAmountEdit.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.recharge).getVisibility());
        // The billing unit typed into field 1 is sent as field1 with the fetch.
        assertEquals("U12", server.requests.get(0).get("field1"));
    }

    @Test
    public void billFallbacksAndRefusedBill() throws Exception {
        DyanmicActivity a = PayScreenTest.open("Electricity", "ELB");
        a.field1TextBox.setText("U12");
        // This number's bill has no amount. It reads N/A, the amount box stays empty and pay stays
        // hidden. The due-date and maximum rows are hidden rather than showing N/A.
        viewBill(a, "100200300401");
        assertEquals("N/A", a.billAmountText.getText().toString());
        assertEquals("", a.inputAmountEdit.getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.recharge).getVisibility());
        assertEquals(View.GONE, a.billDueText.getVisibility());
        assertEquals(View.GONE, a.billMaxText.getVisibility());

        // This number's bill lacks name, number and date, and each is shown as N/A with its label
        // kept.
        viewBill(a, "100200300402");
        assertEquals("N/A", a.billCustName.getText().toString());
        assertEquals("Bill Number : N/A", a.billNumberText.getText().toString());
        assertEquals("Bill Date : N/A", a.billDateText.getText().toString());

        viewBill(a, "999999999999");
        // The server refuses an unknown number, and its message appears in the error dialog.
        assertEquals("Oops...: No bill found for number 999999999999", dialogText());
    }

    private static void session(String id, String balance) {
        PayScreenTest.signIn(SessionManager.KEY_SESSION_ID, id, SessionManager.KEY_BALANCE, balance);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idling lets the click's dialog show before it is fetched; the cast fails if the latest
     * dialog is not the confirm sheet.
     */
    private static BottomSheetDialog tapPay(DyanmicActivity a) {
        a.findViewById(R.id.recharge).performClick();
        idle();
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    private static void continuePay(DyanmicActivity a) {
        // Confirms without waiting for the answer; call result or dialogText afterwards.
        tapPay(a).findViewById(R.id.sheet_positive).performClick();
    }

    private static void viewBill(DyanmicActivity a, String number) throws InterruptedException {
        a.subscriberIdEdit.setText(number);
        a.findViewById(R.id.view_bill).performClick();
        // Waits for the fetch, so the bill card is filled before the caller asserts.
        result(a);
    }

    /** Waits until the request's answer has closed the progress dialog; gives the dialog's text. */
    private static String result(DyanmicActivity a) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds; each round first runs what the request
        // thread posted to the main looper.
        for (int i = 0; i < 250; i++) {
            idle();
            if (!a.progressDialog.isShowing()) {
                return dialogText();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no answer");
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Joined as title and content, for example "Oops...: invalid ID Proof"; null when no
        // dialog has been shown.
        return d == null ? null : text(d, R.id.title_text) + ": " + text(d, R.id.content_text);
    }

    private static String text(Dialog d, int id) {
        TextView view = d.findViewById(id);
        // null when the dialog has no such view, as with a sheet that has no title_text.
        return view == null ? null : view.getText().toString();
    }
}
