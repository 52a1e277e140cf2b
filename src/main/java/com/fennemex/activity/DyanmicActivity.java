/*
 * Builds a payment form for one operator and sends either a bill lookup or a payment request.
 * onCreate reads the operator and service type from the launching Intent. populateFields then
 * finds that operator's entry in AppData.operatorFields, sets the number and amount limits, and
 * shows up to ten extra inputs, each as a text box, multi-line box, searchable dropdown or
 * image/PDF attachment. onClick runs the validate methods in a fixed order, then either calls
 * fetchBill or shows a confirmation sheet, and submitRecharge sends the payment. Both requests
 * report back to this activity, through onStatus for bills and onRechargeResult for payments,
 * which fill the bill views or reset the form by calling populateFields again. Per-field state
 * lives in parallel groups numbered 1 to 10, and static peek, assign and reload helpers expose it
 * to the separate dialog and text listeners.
 */
package com.fennemex.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.android.material.snackbar.Snackbar;
import com.fennemex.R;
import com.fennemex.cropper.CropImageActivity;
import com.fennemex.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppConstants;
import unnamed.AppData;
import unnamed.BaseActivity;
import unnamed.BillFetchRequest;
import unnamed.ConfirmSheet;
import unnamed.CrashLogger;
import unnamed.CropLauncher;
import unnamed.Field10CancelListener;
import unnamed.Field10ItemClickListener;
import unnamed.Field10SearchWatcher;
import unnamed.Field10SelectListener;
import unnamed.Field1CancelListener;
import unnamed.Field1ItemClickListener;
import unnamed.Field1SearchWatcher;
import unnamed.Field1SelectListener;
import unnamed.Field2CancelListener;
import unnamed.Field2ItemClickListener;
import unnamed.Field2SearchWatcher;
import unnamed.Field2SelectListener;
import unnamed.Field3CancelListener;
import unnamed.Field3ItemClickListener;
import unnamed.Field3SearchWatcher;
import unnamed.Field3SelectListener;
import unnamed.Field4CancelListener;
import unnamed.Field4ItemClickListener;
import unnamed.Field4SearchWatcher;
import unnamed.Field4SelectListener;
import unnamed.Field5CancelListener;
import unnamed.Field5ItemClickListener;
import unnamed.Field5SearchWatcher;
import unnamed.Field5SelectListener;
import unnamed.Field6CancelListener;
import unnamed.Field6ItemClickListener;
import unnamed.Field6SearchWatcher;
import unnamed.Field6SelectListener;
import unnamed.Field7CancelListener;
import unnamed.Field7ItemClickListener;
import unnamed.Field7SearchWatcher;
import unnamed.Field7SelectListener;
import unnamed.Field8CancelListener;
import unnamed.Field8ItemClickListener;
import unnamed.Field8SearchWatcher;
import unnamed.Field8SelectListener;
import unnamed.Field9CancelListener;
import unnamed.Field9ItemClickListener;
import unnamed.Field9SearchWatcher;
import unnamed.Field9SelectListener;
import unnamed.ImageUtil;
import unnamed.NetworkUtil;
import unnamed.PermissionSettingsListener;
import unnamed.RechargeCancelListener;
import unnamed.RechargeConfirmListener;
import unnamed.RechargeRequest;
import unnamed.RechargeResponse;
import unnamed.RechargeResultListener;
import unnamed.SessionManager;
import unnamed.StatusListener;
import unnamed.WalletHelper;

/**
 * Acts as its own click handler and as the listener for both request callbacks. onCreate stores
 * this instance in context, requestListener and rechargeListener, so the requests started by
 * fetchBill and submitRecharge call back into onStatus and onRechargeResult on this same object.
 */
public class DyanmicActivity extends BaseActivity implements View.OnClickListener, RechargeResultListener, StatusListener {
    /**
     * Prefix for CrashLogger messages. Most catch blocks append a short marker such as "UI", "
     * BILL ST" or "  oR", so logged failures from different methods can be told apart.
     */
    public static final String TAG = "DyanmicActivity";
    /**
     * Set to this activity in onCreate. Warning dialogs, the connectivity check, the permission
     * check and both request singletons are built from it, so it is null for any code that runs
     * before onCreate assigns it.
     */
    public Context context;
    /**
     * Created non-cancelable in onCreate. showProgress and hideProgress both check isShowing
     * first, so a second request or a repeated callback neither stacks nor double-dismisses the
     * dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Supplies the session id, both balances, the news text and the wallet and customer-number
     * switches. The switches are strings compared with "true", so any other text, including
     * "TRUE", counts as off.
     */
    public SessionManager userSession;
    public WalletHelper walletHelper;
    /**
     * requestListener and rechargeListener both point back at this activity. fetchBill hands
     * requestListener to the bill request, and submitRecharge hands rechargeListener to the
     * recharge request.
     */
    public StatusListener requestListener;
    public RechargeResultListener rechargeListener;
    public Toolbar toolbar;
    public CoordinatorLayout coordinatorLayout;
    /**
     * Same view as R.id.recharge. InputTextWatcher rewrites its label with the typed amount.
     * populateFields and onStatus change its visibility through findViewById on that id instead of
     * through this field.
     */
    public Button rechargeButton;
    public TextView marqueeText;
    /**
     * Shows CURRENCY followed by the wallet balance when the session wallet switch is "true",
     * otherwise the main balance. The text goes through Double.valueOf, so a stored "150" is shown
     * as "150.0".
     */
    public TextView balanceText;
    public TextView inputOpText;
    /**
     * Loaded from operatorIcon in onCreate. Its drawable is reused as the icon on the payment
     * confirmation sheet.
     */
    public ImageView iconImage;
    /**
     * The account or number box. Its hint, input type and allowed length come from the operator
     * entry. validateSubscriberId checks its trimmed length against numberMinLength and
     * numberMaxLength.
     */
    public EditText subscriberIdEdit;
    public TextView subscriberIdError;
    /**
     * Amount box, filled in one of three ways: typed by the user, locked to the operator's fixed
     * amount by populateFields, or filled from a fetched bill by onStatus. Each change passes
     * through InputTextWatcher.
     */
    public EditText inputAmountEdit;
    public TextView amountError;
    /**
     * Only the hint of this view is ever set, and it is set to the operator's note text.
     */
    public TextView noteText;
    /**
     * Customer number box, shown only for the "Electricity" service when the session switch is on.
     * Outside that case validateCustomerNumber empties it, so fetchBill and submitRecharge then
     * send an empty customer number.
     */
    public EditText mobileNumberEdit;
    public TextView mobileNumberError;
    /**
     * Bill detail views filled by onStatus from the first entry of AppData.billDetails. Missing
     * values are shown as "N/A". Due date and max amount are hidden when empty, and the status,
     * pay-account and part-payment views are hidden on each bill shown.
     */
    public TextView caText, billCustName, billNumberText, billAmountText, billDateText, billPeriodText,
            billStatusText, billDueText, billMaxText, payAcText, partPaymentText;
    /**
     * Builder of the most recently opened dropdown picker. Each showFieldNPicker method overwrites
     * it, so it refers to the last picker opened, whatever field that was.
     */
    public AlertDialog.Builder alertDialogBuilder;
    /**
     * Search box of the open picker dialog, shared by all ten pickers and replaced each time one
     * opens. The FieldNSearchWatcher attached to it is built with the activity, not the box.
     */
    public EditText bankSearchEdit;
    /**
     * Label view from the picker layout. It is replaced on each picker open and is reachable
     * through peekBankSelectLabel.
     */
    public TextView bankSelectLabel;

    /**
     * Copied from the operator entry. When true, the amount block and pay button start hidden, so
     * the user must fetch a bill first; the pay button comes back only when the bill carries an
     * amount.
     */
    public boolean billFetchEnabled = false;
    /**
     * Overwritten from the Intent extras. The customer number feature turns on only when this
     * equals "Electricity" and the session switch is "true", a condition checked in both
     * populateFields and validateCustomerNumber.
     */
    public String serviceType = "Recharge";
    /**
     * Shown in the operator text view and passed to the confirmation sheet as the operator name.
     */
    public String operatorName = "";
    /**
     * Key that selects this operator's entry in AppData.operatorFields, filters every field's
     * dropdown options and is sent as the operator parameter. validateOperator rejects null or ""
     * before any request.
     */
    public String operatorCode = "";
    public String operatorIcon = "";
    /**
     * Toolbar title, replaced by the Intent's title extra.
     */
    public String screenTitle = "Pay";
    /**
     * Length bounds for the subscriber number until populateFields copies the operator's own
     * limits. Both ends are inclusive: with the defaults 1 and 9, a trimmed length of 9 passes and
     * 10 fails.
     */
    public int numberMinLength = 1;
    public int numberMaxLength = 9;
    /**
     * Replaced by "invalid " plus the operator's number label once populateFields runs.
     */
    public String numberErrorMessage = "invalid ";
    /**
     * Inclusive amount bounds, compared as doubles in validateAmount. With these defaults, 100000
     * passes and 100000.01 fails.
     */
    public int amountMin = 1;
    public int amountMax = 100000;
    /**
     * Text shown under the amount box by validateAmount. The same message covers empty,
     * unparseable and out-of-range amounts.
     */
    public String amountErrorMessage = "invalid ";

    /**
     * Four container layouts per field, one per input type. populateFields shows the one matching
     * the configured type and hides all four when the field is turned off. Fields 2 to 10 repeat
     * this group with their own ids.
     */
    public LinearLayout field1TextBoxLayout, field1MultilineLayout, field1DropdownLayout, field1FileLayout;
    /**
     * Input views for the text, multi-line and dropdown types. The dropdown EditText holds the
     * text shown to the user, and validateField1 tests that text for emptiness.
     */
    public EditText field1TextBox, field1Multiline, field1Dropdown;
    /**
     * field1FileName shows the name of the picked image or PDF, as returned by getFileNameFromUri.
     */
    public TextView field1TextBoxError, field1MultilineError, field1FileName;
    /**
     * Thumbnail for a cropped image. populateFields hides it for a file field. onActivityResult
     * loads the cropped image into it and then reads the bitmap back out to encode it.
     */
    public ImageView field1Thumb;
    /**
     * This operator's option values, rebuilt by loadField1Options. The picker adapter is built on
     * this exact list object, and assignField1Options lets outside code swap it.
     */
    public ArrayList<String> field1Options;
    /**
     * List view and adapter of the most recently opened field 1 picker. showField1Picker creates
     * both fresh, and they are exposed through peekField1BankList and peekField1BankAdapter.
     */
    public ListView field1BankList;
    public ArrayAdapter<String> field1BankAdapter;
    /**
     * Value actually sent for a dropdown field, kept apart from the text shown in field1Dropdown.
     * It stays null until a choice is stored through assignField1DropdownValue, and populateFields
     * sets it back to null.
     */
    public String field1DropdownValue;
    /**
     * Type flags set from the operator entry. getField1Value and validateField1 test them in the
     * order text box, multi-line, dropdown, file, so the first true flag decides how the field is
     * read.
     */
    public boolean field1Visible = false, field1TextBoxMode = false, field1MultilineMode = false,
            field1DropdownMode = false, field1FileMode = false;
    /**
     * Dialog message from validateField1, rebuilt as "invalid " plus the field label; a label of
     * "Consumer Id" gives "invalid Consumer Id".
     */
    public String field1ErrorMessage = "invalid ";
    /**
     * Field label kept for the dropdown type. It becomes the hint on the dropdown box and on the
     * picker's search box.
     */
    public String field1DropdownHint = "";
    /**
     * Base64 of the attached image or PDF, with no line breaks. populateFields sets it to "", and
     * it stays "" until something is picked, or when a PDF could not be read.
     */
    public String field1FileData = null;
    /**
     * Copied from the operator entry. validateField1 checks nothing unless the field is both
     * visible and required.
     */
    public boolean field1Required = false;

    /**
     * Field 2 repeats the field 1 group on the showfield2 ids. Its image crop uses request code
     * 102, its PDF pick uses 112, and its dropdown opens showField2Picker.
     */
    public LinearLayout field2TextBoxLayout, field2MultilineLayout, field2DropdownLayout, field2FileLayout;
    public EditText field2TextBox, field2Multiline, field2Dropdown;
    public TextView field2TextBoxError, field2MultilineError, field2FileName;
    public ImageView field2Thumb;
    public ArrayList<String> field2Options;
    public ListView field2BankList;
    public ArrayAdapter<String> field2BankAdapter;
    /**
     * Stored choice for field 2. It is null until assignField2DropdownValue runs and is set back
     * to null by populateFields. getField2Value returns it as is.
     */
    public String field2DropdownValue;
    public boolean field2Visible = false, field2TextBoxMode = false, field2MultilineMode = false,
            field2DropdownMode = false, field2FileMode = false;
    public String field2ErrorMessage = "invalid ";
    public String field2DropdownHint = "";
    /**
     * Base64 attachment for field 2, written by onActivityResult for request codes 102 and 112. It
     * becomes "" when populateFields runs for a matching operator.
     */
    public String field2FileData = null;
    /**
     * Enforced by validateField2 only while field2Visible is also true.
     */
    public boolean field2Required = false;

    /**
     * Field 3 group, looked up from the showfield3 ids. The crop result arrives on request code
     * 103 and the PDF on 113.
     */
    public LinearLayout field3TextBoxLayout, field3MultilineLayout, field3DropdownLayout, field3FileLayout;
    public EditText field3TextBox, field3Multiline, field3Dropdown;
    public TextView field3TextBoxError, field3MultilineError, field3FileName;
    public ImageView field3Thumb;
    public ArrayList<String> field3Options;
    public ListView field3BankList;
    public ArrayAdapter<String> field3BankAdapter;
    /**
     * Stored dropdown value for field 3, separate from the text in field3Dropdown. It is null
     * until assignField3DropdownValue stores a choice.
     */
    public String field3DropdownValue;
    public boolean field3Visible = false, field3TextBoxMode = false, field3MultilineMode = false,
            field3DropdownMode = false, field3FileMode = false;
    public String field3ErrorMessage = "invalid ";
    public String field3DropdownHint = "";
    /**
     * Base64 attachment for field 3. It is filled from request code 103 as a JPEG of the
     * thumbnail, or from 113 as the raw PDF bytes.
     */
    public String field3FileData = null;
    /**
     * Makes validateField3 demand a value for whichever type field 3 was given.
     */
    public boolean field3Required = false;

    /**
     * Field 4 group on the showfield4 ids, with crop code 104, PDF code 114 and showField4Picker
     * for its dropdown.
     */
    public LinearLayout field4TextBoxLayout, field4MultilineLayout, field4DropdownLayout, field4FileLayout;
    public EditText field4TextBox, field4Multiline, field4Dropdown;
    public TextView field4TextBoxError, field4MultilineError, field4FileName;
    public ImageView field4Thumb;
    public ArrayList<String> field4Options;
    public ListView field4BankList;
    public ArrayAdapter<String> field4BankAdapter;
    /**
     * Value getField4Value sends for a dropdown. It starts null and is set through
     * assignField4DropdownValue.
     */
    public String field4DropdownValue;
    public boolean field4Visible = false, field4TextBoxMode = false, field4MultilineMode = false,
            field4DropdownMode = false, field4FileMode = false;
    public String field4ErrorMessage = "invalid ";
    public String field4DropdownHint = "";
    /**
     * Attachment data for field 4. onActivityResult sets it for codes 104 and 114, and
     * validateField4 treats a length of 0 as missing.
     */
    public String field4FileData = null;
    /**
     * Read from the operator entry in the same branch that picks field 4's type.
     */
    public boolean field4Required = false;

    /**
     * Field 5 group on the showfield5 ids. Its image crop reports on code 105 and its PDF pick on
     * code 115.
     */
    public LinearLayout field5TextBoxLayout, field5MultilineLayout, field5DropdownLayout, field5FileLayout;
    public EditText field5TextBox, field5Multiline, field5Dropdown;
    public TextView field5TextBoxError, field5MultilineError, field5FileName;
    public ImageView field5Thumb;
    public ArrayList<String> field5Options;
    public ListView field5BankList;
    public ArrayAdapter<String> field5BankAdapter;
    /**
     * Field 5's stored choice. populateFields resets it to null, and getField5Value passes it
     * through unchanged.
     */
    public String field5DropdownValue;
    public boolean field5Visible = false, field5TextBoxMode = false, field5MultilineMode = false,
            field5DropdownMode = false, field5FileMode = false;
    public String field5ErrorMessage = "invalid ";
    public String field5DropdownHint = "";
    /**
     * Base64 for field 5's image or PDF, sent as the field 5 value when the field has the file
     * type.
     */
    public String field5FileData = null;
    /**
     * Only consulted by validateField5 when field 5 is visible.
     */
    public boolean field5Required = false;

    /**
     * Field 6 group, found under the showfield6 ids. It uses crop code 106, PDF code 116 and
     * showField6Picker.
     */
    public LinearLayout field6TextBoxLayout, field6MultilineLayout, field6DropdownLayout, field6FileLayout;
    public EditText field6TextBox, field6Multiline, field6Dropdown;
    public TextView field6TextBoxError, field6MultilineError, field6FileName;
    public ImageView field6Thumb;
    public ArrayList<String> field6Options;
    public ListView field6BankList;
    public ArrayAdapter<String> field6BankAdapter;
    /**
     * Dropdown value for field 6, set through assignField6DropdownValue and read by
     * getField6Value.
     */
    public String field6DropdownValue;
    public boolean field6Visible = false, field6TextBoxMode = false, field6MultilineMode = false,
            field6DropdownMode = false, field6FileMode = false;
    public String field6ErrorMessage = "invalid ";
    public String field6DropdownHint = "";
    /**
     * Field 6 attachment, written by onActivityResult for codes 106 and 116 and checked by
     * validateField6 when the file type is required.
     */
    public String field6FileData = null;
    /**
     * Copied from isField6Required in populateFields.
     */
    public boolean field6Required = false;

    /**
     * Field 7 group on the showfield7 ids. Its crop and PDF results come back on codes 107 and
     * 117.
     */
    public LinearLayout field7TextBoxLayout, field7MultilineLayout, field7DropdownLayout, field7FileLayout;
    public EditText field7TextBox, field7Multiline, field7Dropdown;
    public TextView field7TextBoxError, field7MultilineError, field7FileName;
    public ImageView field7Thumb;
    public ArrayList<String> field7Options;
    public ListView field7BankList;
    public ArrayAdapter<String> field7BankAdapter;
    /**
     * Stored dropdown choice for field 7. It stays null until a choice is assigned, even if text
     * shows in the box.
     */
    public String field7DropdownValue;
    public boolean field7Visible = false, field7TextBoxMode = false, field7MultilineMode = false,
            field7DropdownMode = false, field7FileMode = false;
    public String field7ErrorMessage = "invalid ";
    public String field7DropdownHint = "";
    /**
     * Base64 data for field 7, from codes 107 or 117, and "" once populateFields resets the field.
     */
    public String field7FileData = null;
    /**
     * Required flag for field 7, checked only when the field is shown.
     */
    public boolean field7Required = false;

    /**
     * Field 8 group, found under the showfield8 ids, with request codes 108 for the crop and 118
     * for the PDF.
     */
    public LinearLayout field8TextBoxLayout, field8MultilineLayout, field8DropdownLayout, field8FileLayout;
    public EditText field8TextBox, field8Multiline, field8Dropdown;
    public TextView field8TextBoxError, field8MultilineError, field8FileName;
    public ImageView field8Thumb;
    public ArrayList<String> field8Options;
    public ListView field8BankList;
    public ArrayAdapter<String> field8BankAdapter;
    /**
     * Value sent for field 8 in dropdown mode, held apart from the visible text in field8Dropdown.
     */
    public String field8DropdownValue;
    public boolean field8Visible = false, field8TextBoxMode = false, field8MultilineMode = false,
            field8DropdownMode = false, field8FileMode = false;
    public String field8ErrorMessage = "invalid ";
    public String field8DropdownHint = "";
    /**
     * Field 8 attachment. onActivityResult fills it for codes 108 and 118.
     */
    public String field8FileData = null;
    /**
     * Read by validateField8 together with field8Visible.
     */
    public boolean field8Required = false;

    /**
     * Field 9 group on the showfield9 ids. Its crop result uses code 109 and its PDF pick uses
     * 119.
     */
    public LinearLayout field9TextBoxLayout, field9MultilineLayout, field9DropdownLayout, field9FileLayout;
    public EditText field9TextBox, field9Multiline, field9Dropdown;
    public TextView field9TextBoxError, field9MultilineError, field9FileName;
    public ImageView field9Thumb;
    public ArrayList<String> field9Options;
    public ListView field9BankList;
    public ArrayAdapter<String> field9BankAdapter;
    /**
     * Dropdown value for field 9, null until assignField9DropdownValue runs.
     */
    public String field9DropdownValue;
    public boolean field9Visible = false, field9TextBoxMode = false, field9MultilineMode = false,
            field9DropdownMode = false, field9FileMode = false;
    public String field9ErrorMessage = "invalid ";
    public String field9DropdownHint = "";
    /**
     * Field 9 attachment data, written for codes 109 and 119 and reset to "" by populateFields.
     */
    public String field9FileData = null;
    /**
     * Makes validateField9 require a value for field 9's configured type.
     */
    public boolean field9Required = false;

    /**
     * Field 10 group on the showfield10 ids. Its request codes are 1010 for the crop and 1110 for
     * the PDF, not 110 and 120.
     */
    public LinearLayout field10TextBoxLayout, field10MultilineLayout, field10DropdownLayout, field10FileLayout;
    public EditText field10TextBox, field10Multiline, field10Dropdown;
    public TextView field10TextBoxError, field10MultilineError, field10FileName;
    public ImageView field10Thumb;
    public ArrayList<String> field10Options;
    public ListView field10BankList;
    public ArrayAdapter<String> field10BankAdapter;
    /**
     * Stored dropdown value for field 10, passed as the last field argument to fetchBill and
     * submitRecharge through getField10Value.
     */
    public String field10DropdownValue;
    public boolean field10Visible = false, field10TextBoxMode = false, field10MultilineMode = false,
            field10DropdownMode = false, field10FileMode = false;
    public String field10ErrorMessage = "invalid ";
    public String field10DropdownHint = "";
    /**
     * Base64 attachment for field 10, set by onActivityResult for codes 1010 and 1110.
     */
    public String field10FileData = null;
    /**
     * Required flag for field 10, checked by validateField10 only while the field is visible.
     */
    public boolean field10Required = false;

    // Accessors used by the picker listeners and the input watcher
    public static void reloadField3Options(DyanmicActivity activity) { activity.loadField3Options(); }

    /**
     * Returns the activity's own list object with a raw type. After loadField3Options or
     * assignField3Options runs, a reference returned earlier is no longer the list the activity
     * holds.
     */
    public static ArrayList peekField3Options(DyanmicActivity activity) { return activity.field3Options; }

    /**
     * List view of the most recently opened field 3 picker, or null before showField3Picker has
     * run.
     */
    public static ListView peekField3BankList(DyanmicActivity activity) { return activity.field3BankList; }

    /**
     * Goes through getField1Value, so a hidden field gives "" and a dropdown gives its stored
     * value rather than the text on screen.
     */
    public static String peekField1Value(DyanmicActivity activity) { return activity.getField1Value(); }

    /**
     * Adapter built by showField3Picker over field3Options. It is null until that picker has been
     * opened once.
     */
    public static ArrayAdapter peekField3BankAdapter(DyanmicActivity activity) { return activity.field3BankAdapter; }

    /**
     * The field 3 dropdown box, whose shown text validateField3 tests for emptiness.
     */
    public static EditText peekField3Dropdown(DyanmicActivity activity) { return activity.field3Dropdown; }

    /**
     * Rebuilds field 4's option list for the current operatorCode and replaces the list reference
     * the activity holds.
     */
    public static void reloadField4Options(DyanmicActivity activity) { activity.loadField4Options(); }

    /**
     * The field 4 option list currently held by the activity, returned without copying.
     */
    public static ArrayList peekField4Options(DyanmicActivity activity) { return activity.field4Options; }

    /**
     * Field 4 picker list view from the last showField4Picker call.
     */
    public static ListView peekField4BankList(DyanmicActivity activity) { return activity.field4BankList; }

    /**
     * Field 4 adapter from the last showField4Picker call, wrapping field4Options as it was at
     * that time.
     */
    public static ArrayAdapter peekField4BankAdapter(DyanmicActivity activity) { return activity.field4BankAdapter; }

    /**
     * The text box that displays field 4's dropdown choice.
     */
    public static EditText peekField4Dropdown(DyanmicActivity activity) { return activity.field4Dropdown; }

    /**
     * Rebuilds field 5 options from AppData.field5Options, keeping entries for operatorCode.
     */
    public static void reloadField5Options(DyanmicActivity activity) { activity.loadField5Options(); }

    /**
     * Current send value of field 2, read through getField2Value.
     */
    public static String peekField2Value(DyanmicActivity activity) { return activity.getField2Value(); }

    /**
     * Field 5 option list object, the same one the field 5 picker adapter was built on, unless it
     * was swapped afterwards.
     */
    public static ArrayList peekField5Options(DyanmicActivity activity) { return activity.field5Options; }

    /**
     * List view of the last field 5 picker, null until showField5Picker runs.
     */
    public static ListView peekField5BankList(DyanmicActivity activity) { return activity.field5BankList; }

    /**
     * Adapter of the last field 5 picker.
     */
    public static ArrayAdapter peekField5BankAdapter(DyanmicActivity activity) { return activity.field5BankAdapter; }

    /**
     * Field 5's dropdown display box.
     */
    public static EditText peekField5Dropdown(DyanmicActivity activity) { return activity.field5Dropdown; }

    /**
     * Reloads field 6 options for the current operator, giving the activity a new list object.
     */
    public static void reloadField6Options(DyanmicActivity activity) { activity.loadField6Options(); }

    /**
     * Field 6 option list as currently held by the activity.
     */
    public static ArrayList peekField6Options(DyanmicActivity activity) { return activity.field6Options; }

    /**
     * Field 6 picker list view, replaced on each showField6Picker call.
     */
    public static ListView peekField6BankList(DyanmicActivity activity) { return activity.field6BankList; }

    /**
     * Field 6 picker adapter, replaced on each showField6Picker call.
     */
    public static ArrayAdapter peekField6BankAdapter(DyanmicActivity activity) { return activity.field6BankAdapter; }

    /**
     * Box that shows field 6's chosen option text.
     */
    public static EditText peekField6Dropdown(DyanmicActivity activity) { return activity.field6Dropdown; }

    /**
     * Field 3's send value, taken from getField3Value.
     */
    public static String peekField3Value(DyanmicActivity activity) { return activity.getField3Value(); }

    /**
     * Rebuilds field 7 options. The existing adapter keeps the old list object, so a reload shows
     * only in a picker opened afterwards.
     */
    public static void reloadField7Options(DyanmicActivity activity) { activity.loadField7Options(); }

    /**
     * Field 7 option list reference, as currently held.
     */
    public static ArrayList peekField7Options(DyanmicActivity activity) { return activity.field7Options; }

    /**
     * Field 7 picker list view, null until showField7Picker runs.
     */
    public static ListView peekField7BankList(DyanmicActivity activity) { return activity.field7BankList; }

    /**
     * Used by InputTextWatcher to read the subscriber number text on each change.
     */
    public static EditText peekSubscriberIdEdit(DyanmicActivity activity) { return activity.subscriberIdEdit; }

    /**
     * Stores the value getField1Value will send for a dropdown field, kept apart from the
     * displayed text. The argument is returned unchanged, so the call can be used as an
     * expression.
     */
    public static String assignField1DropdownValue(DyanmicActivity activity, String x) {
        activity.field1DropdownValue = x;
        return x;
    }

    /**
     * Reads a picked file (a content or file Uri) through the content resolver and returns its
     * bytes as Base64 with no line breaks, or "" when the file cannot be opened or read. The
     * stream is read to its end and closed. For a 3000-byte PDF the result is 4000 characters
     * (3000 / 3 × 4).
     */
    public static String encodeFileBase64(Context context, Uri uri) {
        String base64_string;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads in 8192-byte chunks until read returns -1; a 20000-byte file takes three reads
            // of 8192, 8192 and 3616 bytes.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = inputStream.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            base64_string = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            base64_string = "";
        }
        return base64_string;
    }

    /**
     * Replaces field 1's option list and returns it. An ArrayAdapter keeps the list it was built
     * with, so the swap shows only in adapters built afterwards.
     */
    public static ArrayList assignField1Options(DyanmicActivity activity, ArrayList x) {
        activity.field1Options = x;
        return x;
    }

    /**
     * Lets code outside the class start a payment with explicit values. Inside this class,
     * submitRecharge is reached only through this wrapper; onClick itself only opens the
     * confirmation sheet.
     */
    public static void submitRechargeOf(DyanmicActivity activity, String subscriberId, String amount, String operator,
                                        String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10) {
        activity.submitRecharge(subscriberId, amount, operator, field1, field2, field3, field4, field5, field6, field7, field8, field9, field10);
    }

    /**
     * Adapter of the most recent field 7 picker.
     */
    public static ArrayAdapter peekField7BankAdapter(DyanmicActivity activity) { return activity.field7BankAdapter; }

    /**
     * Field 7's send value, through getField7Value.
     */
    public static String peekField7Value(DyanmicActivity activity) { return activity.getField7Value(); }

    /**
     * Sets the value field 2 will send as a dropdown, returning it unchanged.
     */
    public static String assignField2DropdownValue(DyanmicActivity activity, String x) {
        activity.field2DropdownValue = x;
        return x;
    }

    /**
     * Swaps field 2's option list for the given one and returns the same reference.
     */
    public static ArrayList assignField2Options(DyanmicActivity activity, ArrayList x) {
        activity.field2Options = x;
        return x;
    }

    /**
     * Field 7's dropdown display box.
     */
    public static EditText peekField7Dropdown(DyanmicActivity activity) { return activity.field7Dropdown; }

    /**
     * Field 8's send value, through getField8Value.
     */
    public static String peekField8Value(DyanmicActivity activity) { return activity.getField8Value(); }

    /**
     * Stores field 3's dropdown choice. validateField3 still tests the visible text, not this
     * value.
     */
    public static String assignField3DropdownValue(DyanmicActivity activity, String x) {
        activity.field3DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 3's option list. A raw ArrayList is accepted, so element types are not
     * checked here.
     */
    public static ArrayList assignField3Options(DyanmicActivity activity, ArrayList x) {
        activity.field3Options = x;
        return x;
    }

    /**
     * Rebuilds field 8 options from AppData for the current operatorCode.
     */
    public static void reloadField8Options(DyanmicActivity activity) { activity.loadField8Options(); }

    /**
     * Field 9's send value, through getField9Value.
     */
    public static String peekField9Value(DyanmicActivity activity) { return activity.getField9Value(); }

    /**
     * Stores field 4's dropdown choice and returns it.
     */
    public static String assignField4DropdownValue(DyanmicActivity activity, String x) {
        activity.field4DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 4's option list with the given list object.
     */
    public static ArrayList assignField4Options(DyanmicActivity activity, ArrayList x) {
        activity.field4Options = x;
        return x;
    }

    /**
     * Field 8 option list reference, returned as held.
     */
    public static ArrayList peekField8Options(DyanmicActivity activity) { return activity.field8Options; }

    /**
     * Field 10's send value, through getField10Value.
     */
    public static String peekField10Value(DyanmicActivity activity) { return activity.getField10Value(); }

    /**
     * Stores field 5's dropdown choice, the value later sent as field 5.
     */
    public static String assignField5DropdownValue(DyanmicActivity activity, String x) {
        activity.field5DropdownValue = x;
        return x;
    }

    /**
     * Replaces the list field 5 options are read from.
     */
    public static ArrayList assignField5Options(DyanmicActivity activity, ArrayList x) {
        activity.field5Options = x;
        return x;
    }

    /**
     * List view of the most recent field 8 picker.
     */
    public static ListView peekField8BankList(DyanmicActivity activity) { return activity.field8BankList; }

    /**
     * Stores field 6's dropdown value.
     */
    public static String assignField6DropdownValue(DyanmicActivity activity, String x) {
        activity.field6DropdownValue = x;
        return x;
    }

    /**
     * Swaps field 6's option list.
     */
    public static ArrayList assignField6Options(DyanmicActivity activity, ArrayList x) {
        activity.field6Options = x;
        return x;
    }

    /**
     * Lets InputTextWatcher run validateSubscriberId while the user types. That method also moves
     * focus to the number box, even on success.
     */
    public static boolean validateSubscriberIdOf(DyanmicActivity activity) { return activity.validateSubscriberId(); }

    /**
     * Field 4's send value, through getField4Value.
     */
    public static String peekField4Value(DyanmicActivity activity) { return activity.getField4Value(); }

    /**
     * Error view under the subscriber number, which InputTextWatcher hides when the box is
     * emptied.
     */
    public static TextView peekSubscriberIdError(DyanmicActivity activity) { return activity.subscriberIdError; }

    /**
     * Stores field 7's dropdown value.
     */
    public static String assignField7DropdownValue(DyanmicActivity activity, String x) {
        activity.field7DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 7's option list.
     */
    public static ArrayList assignField7Options(DyanmicActivity activity, ArrayList x) {
        activity.field7Options = x;
        return x;
    }

    /**
     * Adapter of the most recent field 8 picker.
     */
    public static ArrayAdapter peekField8BankAdapter(DyanmicActivity activity) { return activity.field8BankAdapter; }

    /**
     * Customer number box, read by InputTextWatcher.
     */
    public static EditText peekMobileNumberEdit(DyanmicActivity activity) { return activity.mobileNumberEdit; }

    /**
     * Stores field 8's dropdown value.
     */
    public static String assignField8DropdownValue(DyanmicActivity activity, String x) {
        activity.field8DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 8's option list.
     */
    public static ArrayList assignField8Options(DyanmicActivity activity, ArrayList x) {
        activity.field8Options = x;
        return x;
    }

    /**
     * Field 8's dropdown display box.
     */
    public static EditText peekField8Dropdown(DyanmicActivity activity) { return activity.field8Dropdown; }

    /**
     * Stores field 9's dropdown value.
     */
    public static String assignField9DropdownValue(DyanmicActivity activity, String x) {
        activity.field9DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 9's option list.
     */
    public static ArrayList assignField9Options(DyanmicActivity activity, ArrayList x) {
        activity.field9Options = x;
        return x;
    }

    /**
     * Called by InputTextWatcher for a non-empty customer number. When the feature is off,
     * validateCustomerNumber clears the box; that fires the watcher again with empty text, which
     * only hides the error view.
     */
    public static boolean validateCustomerNumberOf(DyanmicActivity activity) {
        return activity.validateCustomerNumber();
    }

    /**
     * Rebuilds field 9's options from AppData for the current operatorCode.
     */
    public static void reloadField9Options(DyanmicActivity activity) { activity.loadField9Options(); }

    /**
     * Amount box, read and sometimes cleared by InputTextWatcher.
     */
    public static EditText peekInputAmountEdit(DyanmicActivity activity) { return activity.inputAmountEdit; }

    /**
     * Stores field 10's dropdown value.
     */
    public static String assignField10DropdownValue(DyanmicActivity activity, String x) {
        activity.field10DropdownValue = x;
        return x;
    }

    /**
     * Replaces field 10's option list.
     */
    public static ArrayList assignField10Options(DyanmicActivity activity, ArrayList x) {
        activity.field10Options = x;
        return x;
    }

    /**
     * Field 9 option list reference.
     */
    public static ArrayList peekField9Options(DyanmicActivity activity) { return activity.field9Options; }

    /**
     * Error view under the customer number box.
     */
    public static TextView peekMobileNumberError(DyanmicActivity activity) { return activity.mobileNumberError; }

    /**
     * List view of the most recent field 9 picker.
     */
    public static ListView peekField9BankList(DyanmicActivity activity) { return activity.field9BankList; }

    /**
     * Called on each non-empty amount change, so the amount error view tracks the typed value.
     */
    public static boolean validateAmountOf(DyanmicActivity activity) { return activity.validateAmount(); }

    /**
     * Adapter of the most recent field 9 picker.
     */
    public static ArrayAdapter peekField9BankAdapter(DyanmicActivity activity) { return activity.field9BankAdapter; }

    /**
     * Pay button, whose label InputTextWatcher rewrites to include the amount.
     */
    public static Button peekRechargeButton(DyanmicActivity activity) { return activity.rechargeButton; }

    /**
     * Field 9's dropdown display box.
     */
    public static EditText peekField9Dropdown(DyanmicActivity activity) { return activity.field9Dropdown; }

    /**
     * Amount error view, hidden by InputTextWatcher when the box becomes empty.
     */
    public static TextView peekAmountError(DyanmicActivity activity) { return activity.amountError; }

    /**
     * Rebuilds field 10's options for the current operatorCode.
     */
    public static void reloadField10Options(DyanmicActivity activity) { activity.loadField10Options(); }

    /**
     * Rebuilds field 1's options for the current operatorCode.
     */
    public static void reloadField1Options(DyanmicActivity activity) { activity.loadField1Options(); }

    /**
     * Field 5's send value, through getField5Value.
     */
    public static String peekField5Value(DyanmicActivity activity) { return activity.getField5Value(); }

    /**
     * Field 1 option list reference, as currently held.
     */
    public static ArrayList peekField1Options(DyanmicActivity activity) { return activity.field1Options; }

    /**
     * Field 10 option list reference, as currently held.
     */
    public static ArrayList peekField10Options(DyanmicActivity activity) { return activity.field10Options; }

    /**
     * List view of the most recent field 1 picker.
     */
    public static ListView peekField1BankList(DyanmicActivity activity) { return activity.field1BankList; }

    /**
     * List view of the most recent field 10 picker.
     */
    public static ListView peekField10BankList(DyanmicActivity activity) { return activity.field10BankList; }

    /**
     * Adapter of the most recent field 1 picker.
     */
    public static ArrayAdapter peekField1BankAdapter(DyanmicActivity activity) { return activity.field1BankAdapter; }

    /**
     * Adapter of the most recent field 10 picker.
     */
    public static ArrayAdapter peekField10BankAdapter(DyanmicActivity activity) { return activity.field10BankAdapter; }

    /**
     * Field 1's dropdown display box.
     */
    public static EditText peekField1Dropdown(DyanmicActivity activity) { return activity.field1Dropdown; }

    /**
     * Field 10's dropdown display box.
     */
    public static EditText peekField10Dropdown(DyanmicActivity activity) { return activity.field10Dropdown; }

    /**
     * Current operatorCode, the key that both the option filters and the requests use.
     */
    public static String peekOperatorCode(DyanmicActivity activity) { return activity.operatorCode; }

    /**
     * Field 6's send value, through getField6Value.
     */
    public static String peekField6Value(DyanmicActivity activity) { return activity.getField6Value(); }

    /**
     * Label from whichever picker was opened last, regardless of its field.
     */
    public static TextView peekBankSelectLabel(DyanmicActivity activity) { return activity.bankSelectLabel; }

    public static void reloadField2Options(DyanmicActivity activity) { activity.loadField2Options(); }

    /**
     * Gives InputTextWatcher the TAG prefix for its CrashLogger messages.
     */
    public static String getLogTag() { return TAG; }

    /**
     * Field 2 option list reference.
     */
    public static ArrayList peekField2Options(DyanmicActivity activity) { return activity.field2Options; }

    /**
     * List view of the most recent field 2 picker.
     */
    public static ListView peekField2BankList(DyanmicActivity activity) { return activity.field2BankList; }

    /**
     * Adapter of the most recent field 2 picker.
     */
    public static ArrayAdapter peekField2BankAdapter(DyanmicActivity activity) { return activity.field2BankAdapter; }

    /**
     * Field 2's dropdown display box.
     */
    public static EditText peekField2Dropdown(DyanmicActivity activity) { return activity.field2Dropdown; }

    /**
     * Rebuilds field2Options from AppData.field2Options, keeping only values whose operator code
     * equals operatorCode, in source order. Entries (op "A", "X"), (op "B", "Y"), (op "A", "Z")
     * with operatorCode "A" give ["X", "Z"]. A null or empty source gives an empty list, never
     * null.
     */
    public final void loadField2Options() {
        field2Options = new ArrayList<>();
        if (AppData.field2Options != null && AppData.field2Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field2Options.size(); i++) {
                // The entry's code is the receiver of equals, so a null operatorCode simply
                // matches nothing here.
                if (AppData.field2Options.get(i).getOperatorCode().equals(operatorCode)) {
                    // count equals the list size at each insert, so add(count, …) appends and
                    // keeps the source order.
                    field2Options.add(count, AppData.field2Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Same filter for field 3. A new list object is made on each call, so showField3Picker reloads
     * before building its adapter.
     */
    public final void loadField3Options() {
        field3Options = new ArrayList<>();
        if (AppData.field3Options != null && AppData.field3Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field3Options.size(); i++) {
                if (AppData.field3Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field3Options.add(count, AppData.field3Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 4 options for this operator, rebuilt from scratch on each call.
     */
    public final void loadField4Options() {
        field4Options = new ArrayList<>();
        if (AppData.field4Options != null && AppData.field4Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field4Options.size(); i++) {
                if (AppData.field4Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field4Options.add(count, AppData.field4Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 5 options filtered by operatorCode. A null source list leaves field5Options empty.
     */
    public final void loadField5Options() {
        field5Options = new ArrayList<>();
        if (AppData.field5Options != null && AppData.field5Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field5Options.size(); i++) {
                if (AppData.field5Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field5Options.add(count, AppData.field5Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 6 options for this operator, in the order AppData holds them.
     */
    public final void loadField6Options() {
        field6Options = new ArrayList<>();
        if (AppData.field6Options != null && AppData.field6Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field6Options.size(); i++) {
                if (AppData.field6Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field6Options.add(count, AppData.field6Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 7 options filtered by operatorCode. Duplicate values in the source are kept as
     * separate rows.
     */
    public final void loadField7Options() {
        field7Options = new ArrayList<>();
        if (AppData.field7Options != null && AppData.field7Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field7Options.size(); i++) {
                if (AppData.field7Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field7Options.add(count, AppData.field7Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 8 options for this operator, replacing the previous list object.
     */
    public final void loadField8Options() {
        field8Options = new ArrayList<>();
        if (AppData.field8Options != null && AppData.field8Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field8Options.size(); i++) {
                if (AppData.field8Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field8Options.add(count, AppData.field8Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Field 9 options for this operator, rebuilt from AppData.field9Options.
     */
    public final void loadField9Options() {
        field9Options = new ArrayList<>();
        if (AppData.field9Options != null && AppData.field9Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field9Options.size(); i++) {
                if (AppData.field9Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field9Options.add(count, AppData.field9Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Dismisses only when the dialog is showing, so both callbacks can call this unconditionally,
     * even when no progress was shown.
     */
    public final void hideProgress() {
        if (progressDialog.isShowing())
            progressDialog.dismiss();
    }

    /**
     * Applies the operator's configuration and resets every extra field. It runs from onCreate and
     * again after each recharge result, so it must leave a fresh form. Each matching active entry
     * is applied in turn, so when several match, the last one wins. When none match on the first
     * run, the extra-field views are never looked up and stay null, while their visible flags stay
     * false.
     */
    public final void populateFields() {
        try {
            // Refreshes the balance the same way onCreate does. After a recharge this is what
            // finally shows the new balance.
            if (userSession.getWalletEnabled().equals("true")) {
                balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getWalletBalance()).toString());
            } else {
                balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getBalance()).toString());
            }
            if (AppData.operatorFields != null && AppData.operatorFields.size() > 0) {
                for (int i = 0; i < AppData.operatorFields.size(); i++) {
                    // The entry needs both the operator code and an active value of exactly
                    // "true". Inactive entries are skipped, leaving the defaults in place.
                    if (AppData.operatorFields.get(i).getOperatorCode().equals(operatorCode) && AppData.operatorFields.get(i).getActive().equals("true")) {
                        subscriberIdEdit.setHint(AppData.operatorFields.get(i).getNumberLabel());
                        // These limits replace the defaults 1 and 9 and are read by
                        // validateSubscriberId. With 10 and 12, a 9-character number is rejected.
                        numberMinLength = AppData.operatorFields.get(i).getNumberMinLength();
                        numberMaxLength = AppData.operatorFields.get(i).getNumberMaxLength();
                        // Only "ALPHANUMERIC" and "NUMERIC" change the number box's input type.
                        // Any other value keeps whatever type the layout or an earlier run set.
                        if (AppData.operatorFields.get(i).getNumberInputType().equals("ALPHANUMERIC")) {
                            subscriberIdEdit.setInputType(InputType.TYPE_CLASS_TEXT);
                        } else if (AppData.operatorFields.get(i).getNumberInputType().equals("NUMERIC")) {
                            subscriberIdEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                        }

                        inputAmountEdit.setHint(AppData.operatorFields.get(i).getAmountLabel());
                        // Amount bounds for validateAmount, replacing the defaults 1 and 100000.
                        amountMin = AppData.operatorFields.get(i).getMinAmount();
                        amountMax = AppData.operatorFields.get(i).getMaxAmount();
                        // A fixed-amount operator gets its amount filled in and the box locked:
                        // not focusable, disabled, no cursor, no key listener and a transparent
                        // background. Nothing in this class unlocks it. After a recharge clears
                        // the box, this step runs again through populateFields and writes the
                        // fixed amount back.
                        if (AppData.operatorFields.get(i).getFixedAmountFlag().equals("true")) {
                            // Setting the text fires InputTextWatcher, which validates the amount
                            // and puts it on the pay button.
                            inputAmountEdit.setText(AppData.operatorFields.get(i).getFixedAmount());
                            inputAmountEdit.setFocusable(false);
                            inputAmountEdit.setEnabled(false);
                            inputAmountEdit.setCursorVisible(false);
                            inputAmountEdit.setKeyListener(null);
                            inputAmountEdit.setBackgroundColor(Color.TRANSPARENT);
                        }

                        noteText.setHint(AppData.operatorFields.get(i).getNote());

                        // Field 1 views are looked up here, not in onCreate, and reset on each
                        // matching run: text cleared, dropdown choice set to null and attachment
                        // data set to "". After a recharge the field therefore starts empty.
                        field1TextBoxLayout = findViewById(R.id.showfield1_1_textbox);
                        field1TextBox = findViewById(R.id.showfield1_textbox);
                        field1TextBox.setText("");
                        field1TextBoxError = findViewById(R.id.error_showfield1_textbox);
                        field1MultilineLayout = findViewById(R.id.showfield1_1_textboxmultiline);
                        field1Multiline = findViewById(R.id.showfield1_textboxmultiline);
                        field1Multiline.setText("");
                        field1MultilineError = findViewById(R.id.error_showfield1_textboxmultiline);
                        field1DropdownLayout = findViewById(R.id.showfield1_1_dropdown);
                        field1Dropdown = findViewById(R.id.showfield1_dropdown);
                        field1Dropdown.setText("");
                        field1DropdownValue = null;
                        // The dropdown search click goes to onClick, which opens showField1Picker
                        // only when AppData.field1Options has entries.
                        findViewById(R.id.showfield1_dropdown_search).setOnClickListener(this);
                        field1FileLayout = findViewById(R.id.showfield1_1_file);
                        field1FileName = findViewById(R.id.showfield1_file);
                        field1FileName.setText("");
                        field1FileData = "";
                        // Image search starts the cropper with request code 101 and file search
                        // opens a PDF chooser with 111. onActivityResult writes either result into
                        // field1FileName and field1FileData.
                        findViewById(R.id.showfield1_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield1_file_search).setOnClickListener(this);
                        field1Thumb = findViewById(R.id.field1_file);

                        // Visible must be exactly "true". Together with the type string it selects
                        // one of four branches. An unknown type, or a hidden field, falls to the
                        // last branch, which hides all four layouts.
                        if (AppData.operatorFields.get(i).getField1Visible().equals("true") && AppData.operatorFields.get(i).getField1Type().equals("textbox")) {
                            field1Visible = true;
                            field1TextBoxMode = true;
                            field1TextBoxLayout.setVisibility(View.VISIBLE);
                            field1TextBox.setHint(AppData.operatorFields.get(i).getField1Label());
                            // Unlike the number box, an unrecognised input type here falls back to
                            // plain text.
                            if (AppData.operatorFields.get(i).getField1InputType().equals("ALPHANUMERIC")) {
                                field1TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField1InputType().equals("NUMERIC")) {
                                field1TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field1TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field1Required = AppData.operatorFields.get(i).isField1Required();
                        } else if (AppData.operatorFields.get(i).getField1Visible().equals("true") && AppData.operatorFields.get(i).getField1Type().equals("textboxmultiline")) {
                            field1Visible = true;
                            field1MultilineMode = true;
                            field1MultilineLayout.setVisibility(View.VISIBLE);
                            field1Multiline.setHint(AppData.operatorFields.get(i).getField1Label());
                            field1Required = AppData.operatorFields.get(i).isField1Required();
                        } else if (AppData.operatorFields.get(i).getField1Visible().equals("true") && AppData.operatorFields.get(i).getField1Type().equals("dropdown")) {
                            // The label is kept in field1DropdownHint for the picker's search box,
                            // and the options are loaded now so the list exists before the first
                            // tap.
                            field1Visible = true;
                            field1DropdownMode = true;
                            field1DropdownLayout.setVisibility(View.VISIBLE);
                            field1DropdownHint = AppData.operatorFields.get(i).getField1Label();
                            field1Dropdown.setHint(field1DropdownHint);
                            loadField1Options();
                            field1Required = AppData.operatorFields.get(i).isField1Required();
                        } else if (AppData.operatorFields.get(i).getField1Visible().equals("true") && AppData.operatorFields.get(i).getField1Type().equals("file")) {
                            // A file field shows its file row with the label as hint and starts
                            // with the thumbnail hidden.
                            field1Visible = true;
                            field1FileMode = true;
                            field1FileLayout.setVisibility(View.VISIBLE);
                            field1FileName.setHint(AppData.operatorFields.get(i).getField1Label());
                            field1Thumb.setVisibility(View.GONE);
                            field1Required = AppData.operatorFields.get(i).isField1Required();
                        } else {
                            // Clears all four type flags and hides every layout, so getField1Value
                            // returns "" and validateField1 passes.
                            field1Visible = false;
                            field1TextBoxMode = false;
                            field1TextBoxLayout.setVisibility(View.GONE);
                            field1MultilineMode = false;
                            field1MultilineLayout.setVisibility(View.GONE);
                            field1DropdownMode = false;
                            field1DropdownLayout.setVisibility(View.GONE);
                            field1FileMode = false;
                            field1FileLayout.setVisibility(View.GONE);
                        }

                        // Field 2 gets the same lookup and reset on the showfield2 ids. Its search
                        // views route through onClick to showField2Picker, crop code 102 and PDF
                        // code 112.
                        field2TextBoxLayout = findViewById(R.id.showfield2_2_textbox);
                        field2TextBox = findViewById(R.id.showfield2_textbox);
                        field2TextBox.setText("");
                        field2TextBoxError = findViewById(R.id.error_showfield2_textbox);
                        field2MultilineLayout = findViewById(R.id.showfield2_2_textboxmultiline);
                        field2Multiline = findViewById(R.id.showfield2_textboxmultiline);
                        field2Multiline.setText("");
                        field2MultilineError = findViewById(R.id.error_showfield2_textboxmultiline);
                        field2DropdownLayout = findViewById(R.id.showfield2_2_dropdown);
                        field2Dropdown = findViewById(R.id.showfield2_dropdown);
                        field2Dropdown.setText("");
                        // The stored choice goes back to null together with the shown text, so a
                        // previous operator run's choice is not sent again.
                        field2DropdownValue = null;
                        findViewById(R.id.showfield2_dropdown_search).setOnClickListener(this);
                        field2FileLayout = findViewById(R.id.showfield2_2_file);
                        field2FileName = findViewById(R.id.showfield2_file);
                        field2FileName.setText("");
                        // Set to "" rather than null, so validateField2 can read its length for a
                        // file field.
                        field2FileData = "";
                        findViewById(R.id.showfield2_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield2_file_search).setOnClickListener(this);
                        field2Thumb = findViewById(R.id.field2_file);

                        // Field 2 as a text box. Its input type follows the entry, and any value
                        // other than "NUMERIC" gives plain text.
                        if (AppData.operatorFields.get(i).getField2Visible().equals("true") && AppData.operatorFields.get(i).getField2Type().equals("textbox")) {
                            field2Visible = true;
                            field2TextBoxMode = true;
                            field2TextBoxLayout.setVisibility(View.VISIBLE);
                            field2TextBox.setHint(AppData.operatorFields.get(i).getField2Label());
                            if (AppData.operatorFields.get(i).getField2InputType().equals("ALPHANUMERIC")) {
                                field2TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField2InputType().equals("NUMERIC")) {
                                field2TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field2TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field2Required = AppData.operatorFields.get(i).isField2Required();
                        } else if (AppData.operatorFields.get(i).getField2Visible().equals("true") && AppData.operatorFields.get(i).getField2Type().equals("textboxmultiline")) {
                            field2Visible = true;
                            field2MultilineMode = true;
                            field2MultilineLayout.setVisibility(View.VISIBLE);
                            field2Multiline.setHint(AppData.operatorFields.get(i).getField2Label());
                            field2Required = AppData.operatorFields.get(i).isField2Required();
                        } else if (AppData.operatorFields.get(i).getField2Visible().equals("true") && AppData.operatorFields.get(i).getField2Type().equals("dropdown")) {
                            // Field 2 as a dropdown. Its label becomes both hints and its options
                            // are filtered for operatorCode.
                            field2Visible = true;
                            field2DropdownMode = true;
                            field2DropdownLayout.setVisibility(View.VISIBLE);
                            field2DropdownHint = AppData.operatorFields.get(i).getField2Label();
                            field2Dropdown.setHint(field2DropdownHint);
                            loadField2Options();
                            field2Required = AppData.operatorFields.get(i).isField2Required();
                        } else if (AppData.operatorFields.get(i).getField2Visible().equals("true") && AppData.operatorFields.get(i).getField2Type().equals("file")) {
                            // Field 2 as an attachment, with the thumbnail hidden until an image
                            // is cropped.
                            field2Visible = true;
                            field2FileMode = true;
                            field2FileLayout.setVisibility(View.VISIBLE);
                            field2FileName.setHint(AppData.operatorFields.get(i).getField2Label());
                            field2Thumb.setVisibility(View.GONE);
                            field2Required = AppData.operatorFields.get(i).isField2Required();
                        } else {
                            // Field 2 hidden or of an unknown type: every layout is hidden and
                            // every type flag cleared.
                            field2Visible = false;
                            field2TextBoxMode = false;
                            field2TextBoxLayout.setVisibility(View.GONE);
                            field2MultilineMode = false;
                            field2MultilineLayout.setVisibility(View.GONE);
                            field2DropdownMode = false;
                            field2DropdownLayout.setVisibility(View.GONE);
                            field2FileMode = false;
                            field2FileLayout.setVisibility(View.GONE);
                        }

                        // Field 3 setup on the showfield3 ids. The image search uses code 103 and
                        // the PDF search code 113.
                        field3TextBoxLayout = findViewById(R.id.showfield3_3_textbox);
                        field3TextBox = findViewById(R.id.showfield3_textbox);
                        field3TextBox.setText("");
                        field3TextBoxError = findViewById(R.id.error_showfield3_textbox);
                        field3MultilineLayout = findViewById(R.id.showfield3_3_textboxmultiline);
                        field3Multiline = findViewById(R.id.showfield3_textboxmultiline);
                        field3Multiline.setText("");
                        field3MultilineError = findViewById(R.id.error_showfield3_textboxmultiline);
                        field3DropdownLayout = findViewById(R.id.showfield3_3_dropdown);
                        field3Dropdown = findViewById(R.id.showfield3_dropdown);
                        field3Dropdown.setText("");
                        // Field 3's stored choice is cleared along with its display text.
                        field3DropdownValue = null;
                        findViewById(R.id.showfield3_dropdown_search).setOnClickListener(this);
                        field3FileLayout = findViewById(R.id.showfield3_3_file);
                        field3FileName = findViewById(R.id.showfield3_file);
                        field3FileName.setText("");
                        field3FileData = "";
                        findViewById(R.id.showfield3_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield3_file_search).setOnClickListener(this);
                        field3Thumb = findViewById(R.id.field3_file);

                        // Each branch sets field3Visible and one type flag. Only the hidden branch
                        // clears the flags.
                        if (AppData.operatorFields.get(i).getField3Visible().equals("true") && AppData.operatorFields.get(i).getField3Type().equals("textbox")) {
                            field3Visible = true;
                            field3TextBoxMode = true;
                            field3TextBoxLayout.setVisibility(View.VISIBLE);
                            field3TextBox.setHint(AppData.operatorFields.get(i).getField3Label());
                            if (AppData.operatorFields.get(i).getField3InputType().equals("ALPHANUMERIC")) {
                                field3TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField3InputType().equals("NUMERIC")) {
                                field3TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field3TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field3Required = AppData.operatorFields.get(i).isField3Required();
                        } else if (AppData.operatorFields.get(i).getField3Visible().equals("true") && AppData.operatorFields.get(i).getField3Type().equals("textboxmultiline")) {
                            field3Visible = true;
                            field3MultilineMode = true;
                            field3MultilineLayout.setVisibility(View.VISIBLE);
                            field3Multiline.setHint(AppData.operatorFields.get(i).getField3Label());
                            field3Required = AppData.operatorFields.get(i).isField3Required();
                        } else if (AppData.operatorFields.get(i).getField3Visible().equals("true") && AppData.operatorFields.get(i).getField3Type().equals("dropdown")) {
                            // Dropdown branch for field 3. loadField3Options runs here, and again
                            // each time the picker opens.
                            field3Visible = true;
                            field3DropdownMode = true;
                            field3DropdownLayout.setVisibility(View.VISIBLE);
                            field3DropdownHint = AppData.operatorFields.get(i).getField3Label();
                            field3Dropdown.setHint(field3DropdownHint);
                            loadField3Options();
                            field3Required = AppData.operatorFields.get(i).isField3Required();
                        } else if (AppData.operatorFields.get(i).getField3Visible().equals("true") && AppData.operatorFields.get(i).getField3Type().equals("file")) {
                            // Attachment branch for field 3, where validateField3 later checks
                            // field3FileData.
                            field3Visible = true;
                            field3FileMode = true;
                            field3FileLayout.setVisibility(View.VISIBLE);
                            field3FileName.setHint(AppData.operatorFields.get(i).getField3Label());
                            field3Thumb.setVisibility(View.GONE);
                            field3Required = AppData.operatorFields.get(i).isField3Required();
                        } else {
                            // Field 3 off: no layout shown and no value sent.
                            field3Visible = false;
                            field3TextBoxMode = false;
                            field3TextBoxLayout.setVisibility(View.GONE);
                            field3MultilineMode = false;
                            field3MultilineLayout.setVisibility(View.GONE);
                            field3DropdownMode = false;
                            field3DropdownLayout.setVisibility(View.GONE);
                            field3FileMode = false;
                            field3FileLayout.setVisibility(View.GONE);
                        }

                        // Field 4 views from the showfield4 ids, reset and wired to onClick. Image
                        // results return on 104 and PDFs on 114.
                        field4TextBoxLayout = findViewById(R.id.showfield4_4_textbox);
                        field4TextBox = findViewById(R.id.showfield4_textbox);
                        field4TextBox.setText("");
                        field4TextBoxError = findViewById(R.id.error_showfield4_textbox);
                        field4MultilineLayout = findViewById(R.id.showfield4_4_textboxmultiline);
                        field4Multiline = findViewById(R.id.showfield4_textboxmultiline);
                        field4Multiline.setText("");
                        field4MultilineError = findViewById(R.id.error_showfield4_textboxmultiline);
                        field4DropdownLayout = findViewById(R.id.showfield4_4_dropdown);
                        field4Dropdown = findViewById(R.id.showfield4_dropdown);
                        field4Dropdown.setText("");
                        // Resets field 4's stored dropdown value to null.
                        field4DropdownValue = null;
                        findViewById(R.id.showfield4_dropdown_search).setOnClickListener(this);
                        field4FileLayout = findViewById(R.id.showfield4_4_file);
                        field4FileName = findViewById(R.id.showfield4_file);
                        field4FileName.setText("");
                        field4FileData = "";
                        findViewById(R.id.showfield4_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield4_file_search).setOnClickListener(this);
                        field4Thumb = findViewById(R.id.field4_file);

                        // Field 4 text box branch. field4Required decides whether an empty box
                        // blocks the request.
                        if (AppData.operatorFields.get(i).getField4Visible().equals("true") && AppData.operatorFields.get(i).getField4Type().equals("textbox")) {
                            field4Visible = true;
                            field4TextBoxMode = true;
                            field4TextBoxLayout.setVisibility(View.VISIBLE);
                            field4TextBox.setHint(AppData.operatorFields.get(i).getField4Label());
                            if (AppData.operatorFields.get(i).getField4InputType().equals("ALPHANUMERIC")) {
                                field4TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField4InputType().equals("NUMERIC")) {
                                field4TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field4TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field4Required = AppData.operatorFields.get(i).isField4Required();
                        } else if (AppData.operatorFields.get(i).getField4Visible().equals("true") && AppData.operatorFields.get(i).getField4Type().equals("textboxmultiline")) {
                            field4Visible = true;
                            field4MultilineMode = true;
                            field4MultilineLayout.setVisibility(View.VISIBLE);
                            field4Multiline.setHint(AppData.operatorFields.get(i).getField4Label());
                            field4Required = AppData.operatorFields.get(i).isField4Required();
                        } else if (AppData.operatorFields.get(i).getField4Visible().equals("true") && AppData.operatorFields.get(i).getField4Type().equals("dropdown")) {
                            // Field 4 dropdown branch, which loads this operator's field 4
                            // options.
                            field4Visible = true;
                            field4DropdownMode = true;
                            field4DropdownLayout.setVisibility(View.VISIBLE);
                            field4DropdownHint = AppData.operatorFields.get(i).getField4Label();
                            field4Dropdown.setHint(field4DropdownHint);
                            loadField4Options();
                            field4Required = AppData.operatorFields.get(i).isField4Required();
                        } else if (AppData.operatorFields.get(i).getField4Visible().equals("true") && AppData.operatorFields.get(i).getField4Type().equals("file")) {
                            // Field 4 attachment branch.
                            field4Visible = true;
                            field4FileMode = true;
                            field4FileLayout.setVisibility(View.VISIBLE);
                            field4FileName.setHint(AppData.operatorFields.get(i).getField4Label());
                            field4Thumb.setVisibility(View.GONE);
                            field4Required = AppData.operatorFields.get(i).isField4Required();
                        } else {
                            // Field 4 hidden branch, clearing its flags so validateField4 and
                            // getField4Value treat it as absent.
                            field4Visible = false;
                            field4TextBoxMode = false;
                            field4TextBoxLayout.setVisibility(View.GONE);
                            field4MultilineMode = false;
                            field4MultilineLayout.setVisibility(View.GONE);
                            field4DropdownMode = false;
                            field4DropdownLayout.setVisibility(View.GONE);
                            field4FileMode = false;
                            field4FileLayout.setVisibility(View.GONE);
                        }

                        // Field 5 views on the showfield5 ids, with crop code 105 and PDF code
                        // 115.
                        field5TextBoxLayout = findViewById(R.id.showfield5_5_textbox);
                        field5TextBox = findViewById(R.id.showfield5_textbox);
                        field5TextBox.setText("");
                        field5TextBoxError = findViewById(R.id.error_showfield5_textbox);
                        field5MultilineLayout = findViewById(R.id.showfield5_5_textboxmultiline);
                        field5Multiline = findViewById(R.id.showfield5_textboxmultiline);
                        field5Multiline.setText("");
                        field5MultilineError = findViewById(R.id.error_showfield5_textboxmultiline);
                        field5DropdownLayout = findViewById(R.id.showfield5_5_dropdown);
                        field5Dropdown = findViewById(R.id.showfield5_dropdown);
                        field5Dropdown.setText("");
                        // Field 5's dropdown value starts over as null.
                        field5DropdownValue = null;
                        findViewById(R.id.showfield5_dropdown_search).setOnClickListener(this);
                        field5FileLayout = findViewById(R.id.showfield5_5_file);
                        field5FileName = findViewById(R.id.showfield5_file);
                        field5FileName.setText("");
                        field5FileData = "";
                        findViewById(R.id.showfield5_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield5_file_search).setOnClickListener(this);
                        field5Thumb = findViewById(R.id.field5_file);

                        // Field 5 as a text box. "ALPHANUMERIC" and unknown types both give plain
                        // text.
                        if (AppData.operatorFields.get(i).getField5Visible().equals("true") && AppData.operatorFields.get(i).getField5Type().equals("textbox")) {
                            field5Visible = true;
                            field5TextBoxMode = true;
                            field5TextBoxLayout.setVisibility(View.VISIBLE);
                            field5TextBox.setHint(AppData.operatorFields.get(i).getField5Label());
                            if (AppData.operatorFields.get(i).getField5InputType().equals("ALPHANUMERIC")) {
                                field5TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField5InputType().equals("NUMERIC")) {
                                field5TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field5TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field5Required = AppData.operatorFields.get(i).isField5Required();
                        } else if (AppData.operatorFields.get(i).getField5Visible().equals("true") && AppData.operatorFields.get(i).getField5Type().equals("textboxmultiline")) {
                            field5Visible = true;
                            field5MultilineMode = true;
                            field5MultilineLayout.setVisibility(View.VISIBLE);
                            field5Multiline.setHint(AppData.operatorFields.get(i).getField5Label());
                            field5Required = AppData.operatorFields.get(i).isField5Required();
                        } else if (AppData.operatorFields.get(i).getField5Visible().equals("true") && AppData.operatorFields.get(i).getField5Type().equals("dropdown")) {
                            // Field 5 as a dropdown, with its options reloaded for this operator.
                            field5Visible = true;
                            field5DropdownMode = true;
                            field5DropdownLayout.setVisibility(View.VISIBLE);
                            field5DropdownHint = AppData.operatorFields.get(i).getField5Label();
                            field5Dropdown.setHint(field5DropdownHint);
                            loadField5Options();
                            field5Required = AppData.operatorFields.get(i).isField5Required();
                        } else if (AppData.operatorFields.get(i).getField5Visible().equals("true") && AppData.operatorFields.get(i).getField5Type().equals("file")) {
                            // Field 5 as an attachment, read from field5FileData.
                            field5Visible = true;
                            field5FileMode = true;
                            field5FileLayout.setVisibility(View.VISIBLE);
                            field5FileName.setHint(AppData.operatorFields.get(i).getField5Label());
                            field5Thumb.setVisibility(View.GONE);
                            field5Required = AppData.operatorFields.get(i).isField5Required();
                        } else {
                            // Field 5 not shown.
                            field5Visible = false;
                            field5TextBoxMode = false;
                            field5TextBoxLayout.setVisibility(View.GONE);
                            field5MultilineMode = false;
                            field5MultilineLayout.setVisibility(View.GONE);
                            field5DropdownMode = false;
                            field5DropdownLayout.setVisibility(View.GONE);
                            field5FileMode = false;
                            field5FileLayout.setVisibility(View.GONE);
                        }

                        // Field 6 views on the showfield6 ids, with crop code 106 and PDF code
                        // 116.
                        field6TextBoxLayout = findViewById(R.id.showfield6_6_textbox);
                        field6TextBox = findViewById(R.id.showfield6_textbox);
                        field6TextBox.setText("");
                        field6TextBoxError = findViewById(R.id.error_showfield6_textbox);
                        field6MultilineLayout = findViewById(R.id.showfield6_6_textboxmultiline);
                        field6Multiline = findViewById(R.id.showfield6_textboxmultiline);
                        field6Multiline.setText("");
                        field6MultilineError = findViewById(R.id.error_showfield6_textboxmultiline);
                        field6DropdownLayout = findViewById(R.id.showfield6_6_dropdown);
                        field6Dropdown = findViewById(R.id.showfield6_dropdown);
                        field6Dropdown.setText("");
                        // Field 6's dropdown value is reset to null.
                        field6DropdownValue = null;
                        findViewById(R.id.showfield6_dropdown_search).setOnClickListener(this);
                        field6FileLayout = findViewById(R.id.showfield6_6_file);
                        field6FileName = findViewById(R.id.showfield6_file);
                        field6FileName.setText("");
                        field6FileData = "";
                        findViewById(R.id.showfield6_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield6_file_search).setOnClickListener(this);
                        field6Thumb = findViewById(R.id.field6_file);

                        // Field 6 text box branch.
                        if (AppData.operatorFields.get(i).getField6Visible().equals("true") && AppData.operatorFields.get(i).getField6Type().equals("textbox")) {
                            field6Visible = true;
                            field6TextBoxMode = true;
                            field6TextBoxLayout.setVisibility(View.VISIBLE);
                            field6TextBox.setHint(AppData.operatorFields.get(i).getField6Label());
                            if (AppData.operatorFields.get(i).getField6InputType().equals("ALPHANUMERIC")) {
                                field6TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField6InputType().equals("NUMERIC")) {
                                field6TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field6TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field6Required = AppData.operatorFields.get(i).isField6Required();
                        } else if (AppData.operatorFields.get(i).getField6Visible().equals("true") && AppData.operatorFields.get(i).getField6Type().equals("textboxmultiline")) {
                            field6Visible = true;
                            field6MultilineMode = true;
                            field6MultilineLayout.setVisibility(View.VISIBLE);
                            field6Multiline.setHint(AppData.operatorFields.get(i).getField6Label());
                            field6Required = AppData.operatorFields.get(i).isField6Required();
                        } else if (AppData.operatorFields.get(i).getField6Visible().equals("true") && AppData.operatorFields.get(i).getField6Type().equals("dropdown")) {
                            // Field 6 dropdown branch. The label is kept for the picker search
                            // box.
                            field6Visible = true;
                            field6DropdownMode = true;
                            field6DropdownLayout.setVisibility(View.VISIBLE);
                            field6DropdownHint = AppData.operatorFields.get(i).getField6Label();
                            field6Dropdown.setHint(field6DropdownHint);
                            loadField6Options();
                            field6Required = AppData.operatorFields.get(i).isField6Required();
                        } else if (AppData.operatorFields.get(i).getField6Visible().equals("true") && AppData.operatorFields.get(i).getField6Type().equals("file")) {
                            // Field 6 attachment branch.
                            field6Visible = true;
                            field6FileMode = true;
                            field6FileLayout.setVisibility(View.VISIBLE);
                            field6FileName.setHint(AppData.operatorFields.get(i).getField6Label());
                            field6Thumb.setVisibility(View.GONE);
                            field6Required = AppData.operatorFields.get(i).isField6Required();
                        } else {
                            // Field 6 hidden branch.
                            field6Visible = false;
                            field6TextBoxMode = false;
                            field6TextBoxLayout.setVisibility(View.GONE);
                            field6MultilineMode = false;
                            field6MultilineLayout.setVisibility(View.GONE);
                            field6DropdownMode = false;
                            field6DropdownLayout.setVisibility(View.GONE);
                            field6FileMode = false;
                            field6FileLayout.setVisibility(View.GONE);
                        }

                        // Field 7 views on the showfield7 ids, with crop code 107 and PDF code
                        // 117.
                        field7TextBoxLayout = findViewById(R.id.showfield7_7_textbox);
                        field7TextBox = findViewById(R.id.showfield7_textbox);
                        field7TextBox.setText("");
                        field7TextBoxError = findViewById(R.id.error_showfield7_textbox);
                        field7MultilineLayout = findViewById(R.id.showfield7_7_textboxmultiline);
                        field7Multiline = findViewById(R.id.showfield7_textboxmultiline);
                        field7Multiline.setText("");
                        field7MultilineError = findViewById(R.id.error_showfield7_textboxmultiline);
                        field7DropdownLayout = findViewById(R.id.showfield7_7_dropdown);
                        field7Dropdown = findViewById(R.id.showfield7_dropdown);
                        field7Dropdown.setText("");
                        // Field 7's stored choice is cleared.
                        field7DropdownValue = null;
                        findViewById(R.id.showfield7_dropdown_search).setOnClickListener(this);
                        field7FileLayout = findViewById(R.id.showfield7_7_file);
                        field7FileName = findViewById(R.id.showfield7_file);
                        field7FileName.setText("");
                        field7FileData = "";
                        findViewById(R.id.showfield7_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield7_file_search).setOnClickListener(this);
                        field7Thumb = findViewById(R.id.field7_file);

                        // Field 7 as a single-line text box.
                        if (AppData.operatorFields.get(i).getField7Visible().equals("true") && AppData.operatorFields.get(i).getField7Type().equals("textbox")) {
                            field7Visible = true;
                            field7TextBoxMode = true;
                            field7TextBoxLayout.setVisibility(View.VISIBLE);
                            field7TextBox.setHint(AppData.operatorFields.get(i).getField7Label());
                            if (AppData.operatorFields.get(i).getField7InputType().equals("ALPHANUMERIC")) {
                                field7TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField7InputType().equals("NUMERIC")) {
                                field7TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field7TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field7Required = AppData.operatorFields.get(i).isField7Required();
                        } else if (AppData.operatorFields.get(i).getField7Visible().equals("true") && AppData.operatorFields.get(i).getField7Type().equals("textboxmultiline")) {
                            field7Visible = true;
                            field7MultilineMode = true;
                            field7MultilineLayout.setVisibility(View.VISIBLE);
                            field7Multiline.setHint(AppData.operatorFields.get(i).getField7Label());
                            field7Required = AppData.operatorFields.get(i).isField7Required();
                        } else if (AppData.operatorFields.get(i).getField7Visible().equals("true") && AppData.operatorFields.get(i).getField7Type().equals("dropdown")) {
                            // Field 7 as a dropdown.
                            field7Visible = true;
                            field7DropdownMode = true;
                            field7DropdownLayout.setVisibility(View.VISIBLE);
                            field7DropdownHint = AppData.operatorFields.get(i).getField7Label();
                            field7Dropdown.setHint(field7DropdownHint);
                            loadField7Options();
                            field7Required = AppData.operatorFields.get(i).isField7Required();
                        } else if (AppData.operatorFields.get(i).getField7Visible().equals("true") && AppData.operatorFields.get(i).getField7Type().equals("file")) {
                            // Field 7 as an image or PDF attachment.
                            field7Visible = true;
                            field7FileMode = true;
                            field7FileLayout.setVisibility(View.VISIBLE);
                            field7FileName.setHint(AppData.operatorFields.get(i).getField7Label());
                            field7Thumb.setVisibility(View.GONE);
                            field7Required = AppData.operatorFields.get(i).isField7Required();
                        } else {
                            // Field 7 off.
                            field7Visible = false;
                            field7TextBoxMode = false;
                            field7TextBoxLayout.setVisibility(View.GONE);
                            field7MultilineMode = false;
                            field7MultilineLayout.setVisibility(View.GONE);
                            field7DropdownMode = false;
                            field7DropdownLayout.setVisibility(View.GONE);
                            field7FileMode = false;
                            field7FileLayout.setVisibility(View.GONE);
                        }

                        // Field 8 views on the showfield8 ids, with crop code 108 and PDF code
                        // 118.
                        field8TextBoxLayout = findViewById(R.id.showfield8_8_textbox);
                        field8TextBox = findViewById(R.id.showfield8_textbox);
                        field8TextBox.setText("");
                        field8TextBoxError = findViewById(R.id.error_showfield8_textbox);
                        field8MultilineLayout = findViewById(R.id.showfield8_8_textboxmultiline);
                        field8Multiline = findViewById(R.id.showfield8_textboxmultiline);
                        field8Multiline.setText("");
                        field8MultilineError = findViewById(R.id.error_showfield8_textboxmultiline);
                        field8DropdownLayout = findViewById(R.id.showfield8_8_dropdown);
                        field8Dropdown = findViewById(R.id.showfield8_dropdown);
                        field8Dropdown.setText("");
                        // Field 8's stored choice is cleared.
                        field8DropdownValue = null;
                        findViewById(R.id.showfield8_dropdown_search).setOnClickListener(this);
                        field8FileLayout = findViewById(R.id.showfield8_8_file);
                        field8FileName = findViewById(R.id.showfield8_file);
                        field8FileName.setText("");
                        field8FileData = "";
                        findViewById(R.id.showfield8_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield8_file_search).setOnClickListener(this);
                        field8Thumb = findViewById(R.id.field8_file);

                        // Field 8 as a text box.
                        if (AppData.operatorFields.get(i).getField8Visible().equals("true") && AppData.operatorFields.get(i).getField8Type().equals("textbox")) {
                            field8Visible = true;
                            field8TextBoxMode = true;
                            field8TextBoxLayout.setVisibility(View.VISIBLE);
                            field8TextBox.setHint(AppData.operatorFields.get(i).getField8Label());
                            if (AppData.operatorFields.get(i).getField8InputType().equals("ALPHANUMERIC")) {
                                field8TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField8InputType().equals("NUMERIC")) {
                                field8TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field8TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field8Required = AppData.operatorFields.get(i).isField8Required();
                        } else if (AppData.operatorFields.get(i).getField8Visible().equals("true") && AppData.operatorFields.get(i).getField8Type().equals("textboxmultiline")) {
                            field8Visible = true;
                            field8MultilineMode = true;
                            field8MultilineLayout.setVisibility(View.VISIBLE);
                            field8Multiline.setHint(AppData.operatorFields.get(i).getField8Label());
                            field8Required = AppData.operatorFields.get(i).isField8Required();
                        } else if (AppData.operatorFields.get(i).getField8Visible().equals("true") && AppData.operatorFields.get(i).getField8Type().equals("dropdown")) {
                            // Field 8 as a dropdown, filled from AppData.field8Options.
                            field8Visible = true;
                            field8DropdownMode = true;
                            field8DropdownLayout.setVisibility(View.VISIBLE);
                            field8DropdownHint = AppData.operatorFields.get(i).getField8Label();
                            field8Dropdown.setHint(field8DropdownHint);
                            loadField8Options();
                            field8Required = AppData.operatorFields.get(i).isField8Required();
                        } else if (AppData.operatorFields.get(i).getField8Visible().equals("true") && AppData.operatorFields.get(i).getField8Type().equals("file")) {
                            // Field 8 as an attachment.
                            field8Visible = true;
                            field8FileMode = true;
                            field8FileLayout.setVisibility(View.VISIBLE);
                            field8FileName.setHint(AppData.operatorFields.get(i).getField8Label());
                            field8Thumb.setVisibility(View.GONE);
                            field8Required = AppData.operatorFields.get(i).isField8Required();
                        } else {
                            // Field 8 off.
                            field8Visible = false;
                            field8TextBoxMode = false;
                            field8TextBoxLayout.setVisibility(View.GONE);
                            field8MultilineMode = false;
                            field8MultilineLayout.setVisibility(View.GONE);
                            field8DropdownMode = false;
                            field8DropdownLayout.setVisibility(View.GONE);
                            field8FileMode = false;
                            field8FileLayout.setVisibility(View.GONE);
                        }

                        // Field 9 views on the showfield9 ids, with crop code 109 and PDF code
                        // 119.
                        field9TextBoxLayout = findViewById(R.id.showfield9_9_textbox);
                        field9TextBox = findViewById(R.id.showfield9_textbox);
                        field9TextBox.setText("");
                        field9TextBoxError = findViewById(R.id.error_showfield9_textbox);
                        field9MultilineLayout = findViewById(R.id.showfield9_9_textboxmultiline);
                        field9Multiline = findViewById(R.id.showfield9_textboxmultiline);
                        field9Multiline.setText("");
                        field9MultilineError = findViewById(R.id.error_showfield9_textboxmultiline);
                        field9DropdownLayout = findViewById(R.id.showfield9_9_dropdown);
                        field9Dropdown = findViewById(R.id.showfield9_dropdown);
                        field9Dropdown.setText("");
                        // Field 9's stored choice is cleared.
                        field9DropdownValue = null;
                        findViewById(R.id.showfield9_dropdown_search).setOnClickListener(this);
                        field9FileLayout = findViewById(R.id.showfield9_9_file);
                        field9FileName = findViewById(R.id.showfield9_file);
                        field9FileName.setText("");
                        field9FileData = "";
                        findViewById(R.id.showfield9_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield9_file_search).setOnClickListener(this);
                        field9Thumb = findViewById(R.id.field9_file);

                        // Field 9 as a text box.
                        if (AppData.operatorFields.get(i).getField9Visible().equals("true") && AppData.operatorFields.get(i).getField9Type().equals("textbox")) {
                            field9Visible = true;
                            field9TextBoxMode = true;
                            field9TextBoxLayout.setVisibility(View.VISIBLE);
                            field9TextBox.setHint(AppData.operatorFields.get(i).getField9Label());
                            if (AppData.operatorFields.get(i).getField9InputType().equals("ALPHANUMERIC")) {
                                field9TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField9InputType().equals("NUMERIC")) {
                                field9TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field9TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field9Required = AppData.operatorFields.get(i).isField9Required();
                        } else if (AppData.operatorFields.get(i).getField9Visible().equals("true") && AppData.operatorFields.get(i).getField9Type().equals("textboxmultiline")) {
                            field9Visible = true;
                            field9MultilineMode = true;
                            field9MultilineLayout.setVisibility(View.VISIBLE);
                            field9Multiline.setHint(AppData.operatorFields.get(i).getField9Label());
                            field9Required = AppData.operatorFields.get(i).isField9Required();
                        } else if (AppData.operatorFields.get(i).getField9Visible().equals("true") && AppData.operatorFields.get(i).getField9Type().equals("dropdown")) {
                            // Field 9 as a dropdown.
                            field9Visible = true;
                            field9DropdownMode = true;
                            field9DropdownLayout.setVisibility(View.VISIBLE);
                            field9DropdownHint = AppData.operatorFields.get(i).getField9Label();
                            field9Dropdown.setHint(field9DropdownHint);
                            loadField9Options();
                            field9Required = AppData.operatorFields.get(i).isField9Required();
                        } else if (AppData.operatorFields.get(i).getField9Visible().equals("true") && AppData.operatorFields.get(i).getField9Type().equals("file")) {
                            // Field 9 as an attachment.
                            field9Visible = true;
                            field9FileMode = true;
                            field9FileLayout.setVisibility(View.VISIBLE);
                            field9FileName.setHint(AppData.operatorFields.get(i).getField9Label());
                            field9Thumb.setVisibility(View.GONE);
                            field9Required = AppData.operatorFields.get(i).isField9Required();
                        } else {
                            // Field 9 off.
                            field9Visible = false;
                            field9TextBoxMode = false;
                            field9TextBoxLayout.setVisibility(View.GONE);
                            field9MultilineMode = false;
                            field9MultilineLayout.setVisibility(View.GONE);
                            field9DropdownMode = false;
                            field9DropdownLayout.setVisibility(View.GONE);
                            field9FileMode = false;
                            field9FileLayout.setVisibility(View.GONE);
                        }

                        // Field 10 views on the showfield10 ids. Their request codes are 1010 for
                        // the crop and 1110 for the PDF.
                        field10TextBoxLayout = findViewById(R.id.showfield10_10_textbox);
                        field10TextBox = findViewById(R.id.showfield10_textbox);
                        field10TextBox.setText("");
                        field10TextBoxError = findViewById(R.id.error_showfield10_textbox);
                        field10MultilineLayout = findViewById(R.id.showfield10_10_textboxmultiline);
                        field10Multiline = findViewById(R.id.showfield10_textboxmultiline);
                        field10Multiline.setText("");
                        field10MultilineError = findViewById(R.id.error_showfield10_textboxmultiline);
                        field10DropdownLayout = findViewById(R.id.showfield10_10_dropdown);
                        field10Dropdown = findViewById(R.id.showfield10_dropdown);
                        field10Dropdown.setText("");
                        // Field 10's stored choice is cleared.
                        field10DropdownValue = null;
                        findViewById(R.id.showfield10_dropdown_search).setOnClickListener(this);
                        field10FileLayout = findViewById(R.id.showfield10_10_file);
                        field10FileName = findViewById(R.id.showfield10_file);
                        field10FileName.setText("");
                        field10FileData = "";
                        findViewById(R.id.showfield10_image_search).setOnClickListener(this);
                        findViewById(R.id.showfield10_file_search).setOnClickListener(this);
                        field10Thumb = findViewById(R.id.field10_file);

                        // Field 10 as a text box.
                        if (AppData.operatorFields.get(i).getField10Visible().equals("true") && AppData.operatorFields.get(i).getField10Type().equals("textbox")) {
                            field10Visible = true;
                            field10TextBoxMode = true;
                            field10TextBoxLayout.setVisibility(View.VISIBLE);
                            field10TextBox.setHint(AppData.operatorFields.get(i).getField10Label());
                            if (AppData.operatorFields.get(i).getField10InputType().equals("ALPHANUMERIC")) {
                                field10TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            } else if (AppData.operatorFields.get(i).getField10InputType().equals("NUMERIC")) {
                                field10TextBox.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                field10TextBox.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            field10Required = AppData.operatorFields.get(i).isField10Required();
                        } else if (AppData.operatorFields.get(i).getField10Visible().equals("true") && AppData.operatorFields.get(i).getField10Type().equals("textboxmultiline")) {
                            field10Visible = true;
                            field10MultilineMode = true;
                            field10MultilineLayout.setVisibility(View.VISIBLE);
                            field10Multiline.setHint(AppData.operatorFields.get(i).getField10Label());
                            field10Required = AppData.operatorFields.get(i).isField10Required();
                        } else if (AppData.operatorFields.get(i).getField10Visible().equals("true") && AppData.operatorFields.get(i).getField10Type().equals("dropdown")) {
                            // Field 10 as a dropdown.
                            field10Visible = true;
                            field10DropdownMode = true;
                            field10DropdownLayout.setVisibility(View.VISIBLE);
                            field10DropdownHint = AppData.operatorFields.get(i).getField10Label();
                            field10Dropdown.setHint(field10DropdownHint);
                            loadField10Options();
                            field10Required = AppData.operatorFields.get(i).isField10Required();
                        } else if (AppData.operatorFields.get(i).getField10Visible().equals("true") && AppData.operatorFields.get(i).getField10Type().equals("file")) {
                            // Field 10 as an attachment.
                            field10Visible = true;
                            field10FileMode = true;
                            field10FileLayout.setVisibility(View.VISIBLE);
                            field10FileName.setHint(AppData.operatorFields.get(i).getField10Label());
                            field10Thumb.setVisibility(View.GONE);
                            field10Required = AppData.operatorFields.get(i).isField10Required();
                        } else {
                            // Field 10 off.
                            field10Visible = false;
                            field10TextBoxMode = false;
                            field10TextBoxLayout.setVisibility(View.GONE);
                            field10MultilineMode = false;
                            field10MultilineLayout.setVisibility(View.GONE);
                            field10DropdownMode = false;
                            field10DropdownLayout.setVisibility(View.GONE);
                            field10FileMode = false;
                            field10FileLayout.setVisibility(View.GONE);
                        }

                        // Messages are built from the labels even for hidden fields. A label of
                        // "Consumer Number" gives "invalid Consumer Number", and a null label
                        // gives "invalid null" through string concatenation.
                        numberErrorMessage = "invalid " + AppData.operatorFields.get(i).getNumberLabel();
                        amountErrorMessage = "invalid " + AppData.operatorFields.get(i).getAmountLabel();
                        field1ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField1Label();
                        field2ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField2Label();
                        field3ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField3Label();
                        field4ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField4Label();
                        field5ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField5Label();
                        field6ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField6Label();
                        field7ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField7Label();
                        field8ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField8Label();
                        field9ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField9Label();
                        field10ErrorMessage = "invalid " + AppData.operatorFields.get(i).getField10Label();

                        // In bill mode the amount block, its error view and the pay button start
                        // hidden, and onStatus shows the pay button again once a bill with an
                        // amount arrives. In the other mode the amount error view's visibility is
                        // left as it was.
                        billFetchEnabled = AppData.operatorFields.get(i).isBillFetchEnabled();
                        if (billFetchEnabled) {
                            findViewById(R.id.view_bill).setVisibility(View.VISIBLE);
                            findViewById(R.id.Amt).setVisibility(View.GONE);
                            findViewById(R.id.errorinputAmount).setVisibility(View.GONE);
                            findViewById(R.id.recharge).setVisibility(View.GONE);
                        } else {
                            findViewById(R.id.view_bill).setVisibility(View.GONE);
                            findViewById(R.id.Amt).setVisibility(View.VISIBLE);
                            findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // Uses the same condition as validateCustomerNumber, so the customer number box is
            // shown exactly when it is checked.
            if (userSession.getCustomerNumberEnabled().equals("true") && serviceType.equals("Electricity")) {
                findViewById(R.id.show_cust_no).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.show_cust_no).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // One catch covers the whole method, so a failure in one field's setup leaves the
            // later fields and the bill-mode layout unconfigured; the error is only logged.
            e.printStackTrace();
            CrashLogger.log(TAG + "UI");
            CrashLogger.logException(e);
        }
    }

    /**
     * Shows the dialog only when it is not already up, so a second request while one is pending
     * keeps a single dialog.
     */
    public final void showProgress() {
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    /**
     * Accepts a trimmed amount that parses as a double within amountMin..amountMax inclusive. With
     * bounds 10 and 5000, "9.99" and "5000.5" fail while "10" and "5000" pass. Failures show
     * amountErrorMessage and focus the box; a pass hides the error.
     */
    public final boolean validateAmount() {
        try {
            // An empty or all-space amount is handled apart from parsing, so it gets the error
            // text without an exception.
            if (inputAmountEdit.getText().toString().trim().length() > 0) {
                if (Double.parseDouble(inputAmountEdit.getText().toString().trim()) < amountMin) {
                    amountError.setText(amountErrorMessage);
                    amountError.setVisibility(View.VISIBLE);
                    focusView(inputAmountEdit);
                    return false;
                } else if (Double.parseDouble(inputAmountEdit.getText().toString().trim()) > amountMax) {
                    amountError.setText(amountErrorMessage);
                    amountError.setVisibility(View.VISIBLE);
                    focusView(inputAmountEdit);
                    return false;
                } else {
                    amountError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                amountError.setText(amountErrorMessage);
                amountError.setVisibility(View.VISIBLE);
                focusView(inputAmountEdit);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  validateAmount");
            CrashLogger.logException(e);
            // Text that is not a number, such as a lone ".", fails like an amount out of range.
            amountError.setText(amountErrorMessage);
            amountError.setVisibility(View.VISIBLE);
        }
        // Reached only after the catch, so a parse failure counts as invalid.
        return false;
    }

    /**
     * Checks the customer number only for the "Electricity" service with the session switch on.
     * Otherwise the box is emptied and the check passes. An exception is logged and returns false.
     */
    public final boolean validateCustomerNumber() {
        try {
            if (userSession.getCustomerNumberEnabled().equals("true") && serviceType.equals("Electricity")) {
                // Empty after trimming gets the "missing number" message, which differs from the
                // "too short" message below.
                if (mobileNumberEdit.getText().toString().trim().length() < 1) {
                    mobileNumberError.setText(getString(R.string.err_msg_cust_number));
                    mobileNumberError.setVisibility(View.VISIBLE);
                    focusView(mobileNumberEdit);
                    return false;
                } else if (mobileNumberEdit.getText().toString().trim().length() <= 9) {
                    mobileNumberError.setText(getString(R.string.err_msg_cust_numberp));
                    mobileNumberError.setVisibility(View.VISIBLE);
                    focusView(mobileNumberEdit);
                    return false;
                } else {
                    mobileNumberError.setVisibility(View.GONE);
                    return true;
                }
            } else {
                // Clearing the box means the customer number sent with a bill or payment request
                // is "" whenever the feature is not in use.
                mobileNumberEdit.setText("");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VN");
            CrashLogger.logException(e);
        }
        return false;
    }

    /**
     * Checks the trimmed length against numberMinLength and numberMaxLength, both inclusive. With
     * bounds 10 and 12, "12345" fails and "1234567890" passes. Focus moves to the number box even
     * on success, so running this while typing keeps the cursor there.
     */
    public final boolean validateSubscriberId() {
        try {
            if (subscriberIdEdit.getText().toString().trim().length() < numberMinLength) {
                subscriberIdError.setText(numberErrorMessage);
                subscriberIdError.setVisibility(View.VISIBLE);
                focusView(subscriberIdEdit);
                return false;
            } else if (subscriberIdEdit.getText().toString().trim().length() > numberMaxLength) {
                subscriberIdError.setText(numberErrorMessage);
                subscriberIdError.setVisibility(View.VISIBLE);
                focusView(subscriberIdEdit);
                return false;
            } else {
                subscriberIdError.setVisibility(View.GONE);
                focusView(subscriberIdEdit);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  validateNumber");
            CrashLogger.logException(e);
        }
        return true;
    }

    /**
     * Blocks a request when no operator code arrived with the Intent, showing a warning dialog.
     * onClick runs this check first, so a missing operator stops before any field is checked.
     */
    public final boolean validateOperator() {
        try {
            if (operatorCode == null || operatorCode.equals("")) {
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(context.getResources().getString(R.string.oops));
                sDialog.setContentText(context.getResources().getString(R.string.select_op_again));
                sDialog.show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  validateOP");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Passes unless field 1 is visible and required. Text types need non-empty trimmed text, the
     * dropdown needs non-empty shown text, and the file type needs non-empty field1FileData. A
     * failure shows field1ErrorMessage in a warning dialog and returns false, and so does an
     * exception.
     */
    public final boolean validateField1() {
        try {
            if (field1Visible && field1Required) {
                if (field1TextBoxMode) {
                    if (field1TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field1ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field1MultilineMode) {
                    if (field1Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field1ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field1DropdownMode) {
                    // This tests the text shown in the dropdown box. The value actually sent is
                    // field1DropdownValue, which is stored separately.
                    if (field1Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field1ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field1FileMode) {
                    // field1FileData is "" after populateFields and stays "" when a PDF read
                    // fails, so both cases trip this check.
                    if (field1FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field1ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Same required-value rule for field 10. onClick calls it last among the field checks, just
     * before validateAmount on the pay path.
     */
    public final boolean validateField10() {
        try {
            // A hidden or optional field 10 passes without looking at any view.
            if (field10Visible && field10Required) {
                if (field10TextBoxMode) {
                    if (field10TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field10ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field10MultilineMode) {
                    if (field10Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field10ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field10DropdownMode) {
                    // Field 10's dropdown counts as filled once its display box has any non-space
                    // text.
                    if (field10Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field10ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field10FileMode) {
                    // A file-type field 10 needs non-empty field10FileData, set after a crop or
                    // PDF pick.
                    if (field10FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field10ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 2. Its message comes from field2ErrorMessage.
     */
    public final boolean validateField2() {
        try {
            if (field2Visible && field2Required) {
                if (field2TextBoxMode) {
                    if (field2TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field2ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field2MultilineMode) {
                    if (field2Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field2ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field2DropdownMode) {
                    // Tests field 2's displayed dropdown text, not field2DropdownValue.
                    if (field2Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field2ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field2FileMode) {
                    // An empty field2FileData fails a required file-type field 2.
                    if (field2FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field2ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 3.
     */
    public final boolean validateField3() {
        try {
            if (field3Visible && field3Required) {
                if (field3TextBoxMode) {
                    if (field3TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field3ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field3MultilineMode) {
                    if (field3Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field3ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field3DropdownMode) {
                    // Field 3's dropdown passes once its display box shows non-space text.
                    if (field3Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field3ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field3FileMode) {
                    // Field 3's attachment must hold Base64 data.
                    if (field3FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field3ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 4.
     */
    public final boolean validateField4() {
        try {
            if (field4Visible && field4Required) {
                if (field4TextBoxMode) {
                    if (field4TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field4ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field4MultilineMode) {
                    if (field4Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field4ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field4DropdownMode) {
                    // Displayed-text check for field 4's dropdown.
                    if (field4Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field4ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field4FileMode) {
                    // Attachment check for field 4.
                    if (field4FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field4ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 5.
     */
    public final boolean validateField5() {
        try {
            if (field5Visible && field5Required) {
                if (field5TextBoxMode) {
                    if (field5TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field5ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field5MultilineMode) {
                    if (field5Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field5ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field5DropdownMode) {
                    // Displayed-text check for field 5's dropdown.
                    if (field5Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field5ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field5FileMode) {
                    // Attachment check for field 5.
                    if (field5FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field5ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 6.
     */
    public final boolean validateField6() {
        try {
            if (field6Visible && field6Required) {
                if (field6TextBoxMode) {
                    if (field6TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field6ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field6MultilineMode) {
                    if (field6Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field6ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field6DropdownMode) {
                    // Displayed-text check for field 6's dropdown.
                    if (field6Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field6ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field6FileMode) {
                    // Attachment check for field 6.
                    if (field6FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field6ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 7.
     */
    public final boolean validateField7() {
        try {
            if (field7Visible && field7Required) {
                if (field7TextBoxMode) {
                    if (field7TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field7ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field7MultilineMode) {
                    if (field7Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field7ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field7DropdownMode) {
                    // Displayed-text check for field 7's dropdown.
                    if (field7Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field7ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field7FileMode) {
                    // Attachment check for field 7.
                    if (field7FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field7ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 8.
     */
    public final boolean validateField8() {
        try {
            if (field8Visible && field8Required) {
                if (field8TextBoxMode) {
                    if (field8TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field8ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field8MultilineMode) {
                    if (field8Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field8ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field8DropdownMode) {
                    // Displayed-text check for field 8's dropdown.
                    if (field8Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field8ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field8FileMode) {
                    // Attachment check for field 8.
                    if (field8FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field8ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Required-value rule for field 9.
     */
    public final boolean validateField9() {
        try {
            if (field9Visible && field9Required) {
                if (field9TextBoxMode) {
                    if (field9TextBox.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field9ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field9MultilineMode) {
                    if (field9Multiline.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field9ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field9DropdownMode) {
                    // Displayed-text check for field 9's dropdown.
                    if (field9Dropdown.getText().toString().trim().length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field9ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                } else if (field9FileMode) {
                    // Attachment check for field 9.
                    if (field9FileData.length() < 1) {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(context.getResources().getString(R.string.oops));
                        sDialog.setContentText(field9ErrorMessage);
                        sDialog.show();
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return false;
        }
        return true;
    }

    /**
     * Re-encodes a bitmap as JPEG at quality 80 and returns it as Base64 with no line breaks. A
     * null bitmap or a failed compress gives "". onActivityResult passes the thumbnail's bitmap,
     * so the result is a fresh JPEG of what the thumbnail holds, not the cropped file's own bytes.
     */
    public String encodeBitmapToBase64(Bitmap image) {
        String imageEncoded = "";
        if (image != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                byte[] b = baos.toByteArray();
                imageEncoded = Base64.encodeToString(b, Base64.NO_WRAP);
            } catch (Exception e) {
                e.printStackTrace();
                CrashLogger.log(TAG);
                CrashLogger.logException(e);
                return "";
            }
        }
        return imageEncoded;
    }

    public String getFileNameFromUri(Uri uri) {
        String filename = "";
        try {
            String uriString = uri.toString();
            File file = new File(uriString);
            if (uriString.startsWith("content://")) {
                Cursor cursor = null;
                try {
                    cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Reads the provider's display name from the first row of the query
                        // result.
                        filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    } else {
                        filename = "";
                    }
                } finally {
                    cursor.close();
                }
            } else if (uriString.startsWith("file://")) {
                filename = URLDecoder.decode(file.getName(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
            return "";
        }
        return filename;
    }

    /**
     * Opens a searchable list of field 1 options in an AlertDialog. Options are reloaded first so
     * the adapter wraps the current list. The new list view, adapter, search box and label replace
     * the shared fields before the dialog shows, and the listeners can reach them through the
     * static accessors.
     */
    public void showField1Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            loadField1Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field1BankList = dialogView.findViewById(R.id.banklist);
            // The adapter wraps the list object just built by loadField1Options, not a copy.
            field1BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field1Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field1DropdownHint);
            // The watcher receives the activity rather than the box, so it reaches the list and
            // adapter through the static accessors.
            bankSearchEdit.addTextChangedListener(new Field1SearchWatcher(this));
            field1BankList.setAdapter(field1BankAdapter);
            field1BankList.setOnItemClickListener(new Field1ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field1SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field1CancelListener(this));
            // Kept in the shared builder field before showing, replacing the builder of any
            // earlier picker.
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Requests focus and, only when focus was taken, asks the window to show the soft keyboard. A
     * later SOFT_INPUT_STATE_ALWAYS_HIDDEN setting from onCreate or onClick replaces this mode.
     */
    public final void focusView(View view) {
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Bill request callback. Progress is hidden first. For type "BILL", status "true" fills the
     * bill views from AppData.billDetails, "false" shows the first bill entry's message, and
     * anything else shows a generic error. The "ERROR" type and any other type both show the
     * status text in a warning dialog.
     */
    @Override
    public void onStatus(String type, String status) {
        try {
            hideProgress();
            if (type.equals("BILL")) {
                try {
                    if (status.equals("true")) {
                        // A "true" status with no bill entries changes nothing beyond hiding the
                        // progress dialog.
                        if (AppData.billDetails != null && AppData.billDetails.size() > 0) {
                            // The bill details container, hidden by onCreate, becomes visible once
                            // a bill is shown.
                            findViewById(R.id.txt).setVisibility(View.VISIBLE);
                            if (AppData.billDetails.get(0).getCustomerName() != null && AppData.billDetails.get(0).getCustomerName().length() > 0) {
                                billCustName.setText(AppData.billDetails.get(0).getCustomerName());
                            } else {
                                billCustName.setText("N/A");
                            }
                            if (AppData.billDetails.get(0).getBillNumber() != null && AppData.billDetails.get(0).getBillNumber().length() > 0) {
                                billNumberText.setText("Bill Number : " + AppData.billDetails.get(0).getBillNumber());
                            } else {
                                billNumberText.setText("Bill Number : N/A");
                            }
                            // A bill amount fills the amount box and re-shows the pay button. For
                            // "1250.50" the bill view reads CURRENCY + " 1250.50", the box holds
                            // "1250.50", and the cursor sits at position 7. The setText also fires
                            // InputTextWatcher, which validates the amount and updates the pay
                            // button label.
                            if (AppData.billDetails.get(0).getBillAmount() != null && AppData.billDetails.get(0).getBillAmount().length() > 0) {
                                billAmountText.setText(AppConstants.CURRENCY + " " + AppData.billDetails.get(0).getBillAmount());
                                inputAmountEdit.setText(AppData.billDetails.get(0).getBillAmount());
                                inputAmountEdit.setSelection(AppData.billDetails.get(0).getBillAmount().length());
                                focusView(inputAmountEdit);
                                findViewById(R.id.recharge).setVisibility(View.VISIBLE);
                            } else {
                                // Without a bill amount the box is emptied and the pay button
                                // hidden, so the user cannot pay from this bill.
                                billAmountText.setText("N/A");
                                inputAmountEdit.setText("");
                                findViewById(R.id.recharge).setVisibility(View.GONE);
                            }
                            if (AppData.billDetails.get(0).getBillDate() != null && AppData.billDetails.get(0).getBillDate().length() > 0) {
                                billDateText.setText("Bill Date : " + AppData.billDetails.get(0).getBillDate());
                            } else {
                                billDateText.setText("Bill Date : N/A");
                            }
                            if (AppData.billDetails.get(0).getBillPeriod() != null && AppData.billDetails.get(0).getBillPeriod().length() > 0) {
                                billPeriodText.setText("Bill Period : " + AppData.billDetails.get(0).getBillPeriod());
                            } else {
                                billPeriodText.setText("Bill Period : N/A");
                            }
                            // The status view is hidden for each bill shown, whatever the bill
                            // holds.
                            billStatusText.setVisibility(View.GONE);
                            // A due date of "NA" is treated like a missing one and hides the
                            // due-date line.
                            if (AppData.billDetails.get(0).getDueDate() != null && !AppData.billDetails.get(0).getDueDate().equals("NA") && AppData.billDetails.get(0).getDueDate().length() > 0) {
                                billDueText.setText("Bill Due Date : " + AppData.billDetails.get(0).getDueDate());
                                billDueText.setVisibility(View.VISIBLE);
                            } else {
                                billDueText.setText("");
                                billDueText.setVisibility(View.GONE);
                            }
                            if (AppData.billDetails.get(0).getMaxBillAmount() != null && AppData.billDetails.get(0).getMaxBillAmount().length() > 0) {
                                billMaxText.setText("Max Bill Amt : " + AppData.billDetails.get(0).getMaxBillAmount());
                                billMaxText.setVisibility(View.VISIBLE);
                            } else {
                                billMaxText.setText("");
                                billMaxText.setVisibility(View.GONE);
                            }
                            // Pay-account and part-payment views are hidden for each bill shown.
                            payAcText.setVisibility(View.GONE);
                            partPaymentText.setVisibility(View.GONE);
                        }
                    } else if (status.equals("false")) {
                        // Shows the server's message taken from the first bill entry.
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(getString(R.string.oops));
                        sDialog.setContentText(AppData.billDetails.get(0).getMessage());
                        sDialog.show();
                    } else {
                        SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText(getString(R.string.oops));
                        sDialog.setContentText(getString(R.string.something));
                        sDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.log(TAG + " BILL ST");
                    CrashLogger.logException(e);
                }
            } else if (type.equals("ERROR")) {
                // "ERROR" and other unknown types show the same warning with the status text; they
                // differ only in how they are reached.
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(status);
                sDialog.show();
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(status);
                sDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " ONST");
            CrashLogger.logException(e);
        }
    }

    /**
     * Payment request callback. Progress is hidden first. For type "RECHARGE" with a response, a
     * status of SUCCESS, PENDING or FAILED stores the returned balance and shows the message, and
     * any other status shows an error dialog without touching the balance. Either way, the number
     * and amount are cleared and populateFields resets the form.
     */
    @Override
    public void onRechargeResult(String type, String status, RechargeResponse response) {
        try {
            hideProgress();
            if (type.equals("RECHARGE") && response != null) {
                // A success stores the balance but does not update balanceText itself. The
                // populateFields call at the end of this branch shows it.
                if (response.getStatus().equals("SUCCESS")) {
                    userSession.setBalance(response.getBalance());
                    SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    sDialog.setTitleText(response.getStatus());
                    sDialog.setContentText(response.getMessage());
                    sDialog.show();
                } else if (response.getStatus().equals("PENDING")) {
                    // The pending and failed branches write the main balance into balanceText at
                    // once. populateFields then rewrites it from the wallet balance when the
                    // wallet switch is "true".
                    userSession.setBalance(response.getBalance());
                    balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getBalance()).toString());
                    SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.SUCCESS_TYPE);
                    sDialog.setTitleText(getString(R.string.pending));
                    sDialog.setContentText(response.getMessage());
                    sDialog.show();
                } else if (response.getStatus().equals("FAILED")) {
                    userSession.setBalance(response.getBalance());
                    balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getBalance()).toString());
                    SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    sDialog.setTitleText(response.getStatus());
                    sDialog.setContentText(response.getMessage());
                    sDialog.show();
                } else {
                    // An unrecognised status leaves the stored balance untouched.
                    SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE);
                    sDialog.setTitleText(response.getStatus());
                    sDialog.setContentText(response.getMessage());
                    sDialog.show();
                }
                // Clearing before populateFields matters: for a fixed-amount operator,
                // populateFields writes the fixed amount back into the just-cleared box.
                subscriberIdEdit.setText("");
                inputAmountEdit.setText("");
                populateFields();
            } else if (type.equals("ERROR")) {
                // Transport-level failures carry their text in status and leave the form as it
                // was.
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(status);
                sDialog.show();
            } else {
                // Any other type gets the generic server error text.
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(getString(R.string.server));
                sDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  oR");
            CrashLogger.logException(e);
        }
    }

    // Requests the bill details for the entered number
    public final void fetchBill(String subscriberId, String operator, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10) {
        try {
            // Offline, a warning dialog appears and no request is made. Online, the progress
            // dialog opens and stays until onStatus runs, because the request reports to
            // requestListener, which is this activity.
            if (NetworkUtil.INSTANCE.isConnected(context)) {
                progressDialog.setMessage("Please wait...");
                showProgress();
                // Unlike submitRecharge, no amount is sent. The customer number is read from its
                // box here, not passed in, and is "" whenever validateCustomerNumber cleared it.
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.KEY_SESSION_ID, userSession.getSessionId());
                params.put(AppConstants.KEY_NUMBER, subscriberId);
                params.put(AppConstants.KEY_OPERATOR_CODE, operator);
                params.put(AppConstants.KEY_CUSTOMER_NUMBER, mobileNumberEdit.getText().toString().trim());
                // Field values come from the getFieldNValue methods. A dropdown without a stored
                // choice contributes null, which HashMap accepts as a value.
                params.put(AppConstants.KEY_FIELD1, field1);
                params.put(AppConstants.KEY_FIELD2, field2);
                params.put(AppConstants.KEY_FIELD3, field3);
                params.put(AppConstants.KEY_FIELD4, field4);
                params.put(AppConstants.KEY_FIELD5, field5);
                params.put(AppConstants.KEY_FIELD6, field6);
                params.put(AppConstants.KEY_FIELD7, field7);
                params.put(AppConstants.KEY_FIELD8, field8);
                params.put(AppConstants.KEY_FIELD9, field9);
                params.put(AppConstants.KEY_FIELD10, field10);
                // The domain name constant is sent with each request in this class, bills and
                // payments alike.
                params.put(AppConstants.KEY_DOMAIN_NAME, AppConstants.DOMAIN_NAME);
                BillFetchRequest.getInstance(context).execute(requestListener, AppConstants.URL_BILL_FETCH, params);
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(getString(R.string.network_conn));
                sDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " GETALOP");
            CrashLogger.logException(e);
        }
    }

    /**
     * Sends the payment with the given values, adding the session id, the customer number from its
     * box and the domain name. It needs a connection, and the result arrives later in
     * onRechargeResult through rechargeListener.
     */
    public final void submitRecharge(String subscriberId, String amount, String operator, String field1, String field2, String field3, String field4, String field5, String field6, String field7, String field8, String field9, String field10) {
        try {
            if (NetworkUtil.INSTANCE.isConnected(context)) {
                // Uses the shared progress message constant instead of the bill request's "Please
                // wait...".
                progressDialog.setMessage(AppConstants.PROGRESS_MESSAGE);
                showProgress();
                Map<String, String> params = new HashMap<String, String>();
                params.put(AppConstants.KEY_SESSION_ID, userSession.getSessionId());
                params.put(AppConstants.KEY_NUMBER, subscriberId);
                params.put(AppConstants.KEY_OPERATOR_CODE, operator);
                // The amount goes as the string given, with no further parsing here.
                // validateAmount has already checked it on the confirm path.
                params.put(AppConstants.KEY_AMOUNT, amount);
                params.put(AppConstants.KEY_CUSTOMER_NUMBER, mobileNumberEdit.getText().toString().trim());
                params.put(AppConstants.KEY_FIELD1, field1);
                params.put(AppConstants.KEY_FIELD2, field2);
                params.put(AppConstants.KEY_FIELD3, field3);
                params.put(AppConstants.KEY_FIELD4, field4);
                params.put(AppConstants.KEY_FIELD5, field5);
                params.put(AppConstants.KEY_FIELD6, field6);
                params.put(AppConstants.KEY_FIELD7, field7);
                params.put(AppConstants.KEY_FIELD8, field8);
                params.put(AppConstants.KEY_FIELD9, field9);
                params.put(AppConstants.KEY_FIELD10, field10);
                params.put(AppConstants.KEY_DOMAIN_NAME, AppConstants.DOMAIN_NAME);
                // The progress dialog stays up until onRechargeResult calls hideProgress.
                RechargeRequest.getInstance(context).execute(rechargeListener, AppConstants.URL_RECHARGE, params);
            } else {
                SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
                sDialog.setTitleText(getString(R.string.oops));
                sDialog.setContentText(getString(R.string.network_conn));
                sDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  oRC");
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 10. It rebuilds the options, builds a new adapter over them and shows the
     * dialog with field 10's search, item, Select and Cancel listeners.
     */
    public void showField10Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Reloading here makes the picker reflect operatorCode and AppData as they are when it
            // opens.
            loadField10Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field10BankList = dialogView.findViewById(R.id.banklist);
            // The adapter wraps field10Options as it stands after the reload.
            field10BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field10Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field10DropdownHint);
            // Attaches a new field 10 watcher to this dialog's fresh search box.
            bankSearchEdit.addTextChangedListener(new Field10SearchWatcher(this));
            field10BankList.setAdapter(field10BankAdapter);
            field10BankList.setOnItemClickListener(new Field10ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field10SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field10CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            // Replaces the shared builder, then shows a dialog created from it.
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 2, built the same way from field 2's options, hint and listeners.
     */
    public void showField2Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 2 options for the current operator.
            loadField2Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field2BankList = dialogView.findViewById(R.id.banklist);
            field2BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field2Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            // The search box shows field 2's label as its hint.
            bankSearchEdit.setHint(field2DropdownHint);
            bankSearchEdit.addTextChangedListener(new Field2SearchWatcher(this));
            field2BankList.setAdapter(field2BankAdapter);
            field2BankList.setOnItemClickListener(new Field2ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field2SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field2CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            // The field 2 dialog is shown from the shared builder.
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 3.
     */
    public void showField3Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 3 options before the adapter is made.
            loadField3Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field3BankList = dialogView.findViewById(R.id.banklist);
            field3BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field3Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field3DropdownHint);
            // Field 3's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field3SearchWatcher(this));
            field3BankList.setAdapter(field3BankAdapter);
            field3BankList.setOnItemClickListener(new Field3ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field3SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field3CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 4.
     */
    public void showField4Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 4 options.
            loadField4Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field4BankList = dialogView.findViewById(R.id.banklist);
            field4BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field4Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field4DropdownHint);
            // Field 4's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field4SearchWatcher(this));
            field4BankList.setAdapter(field4BankAdapter);
            field4BankList.setOnItemClickListener(new Field4ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field4SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field4CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 5.
     */
    public void showField5Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 5 options.
            loadField5Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field5BankList = dialogView.findViewById(R.id.banklist);
            field5BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field5Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field5DropdownHint);
            // Field 5's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field5SearchWatcher(this));
            field5BankList.setAdapter(field5BankAdapter);
            field5BankList.setOnItemClickListener(new Field5ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field5SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field5CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 6.
     */
    public void showField6Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 6 options.
            loadField6Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field6BankList = dialogView.findViewById(R.id.banklist);
            field6BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field6Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field6DropdownHint);
            // Field 6's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field6SearchWatcher(this));
            field6BankList.setAdapter(field6BankAdapter);
            field6BankList.setOnItemClickListener(new Field6ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field6SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field6CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 7.
     */
    public void showField7Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 7 options.
            loadField7Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field7BankList = dialogView.findViewById(R.id.banklist);
            field7BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field7Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field7DropdownHint);
            // Field 7's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field7SearchWatcher(this));
            field7BankList.setAdapter(field7BankAdapter);
            field7BankList.setOnItemClickListener(new Field7ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field7SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field7CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 8.
     */
    public void showField8Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 8 options.
            loadField8Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field8BankList = dialogView.findViewById(R.id.banklist);
            field8BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field8Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field8DropdownHint);
            // Field 8's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field8SearchWatcher(this));
            field8BankList.setAdapter(field8BankAdapter);
            field8BankList.setOnItemClickListener(new Field8ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field8SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field8CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Picker for field 9.
     */
    public void showField9Picker(final Context context) {
        try {
            View dialogView = View.inflate(context, R.layout.abc_unit, null);
            // Fresh field 9 options.
            loadField9Options();
            bankSelectLabel = dialogView.findViewById(R.id.ifsc_select);
            field9BankList = dialogView.findViewById(R.id.banklist);
            field9BankAdapter = new ArrayAdapter<>(context,
                    android.R.layout.simple_list_item_1, field9Options);
            bankSearchEdit = dialogView.findViewById(R.id.search_field);
            bankSearchEdit.setHint(field9DropdownHint);
            // Field 9's watcher on the new search box.
            bankSearchEdit.addTextChangedListener(new Field9SearchWatcher(this));
            field9BankList.setAdapter(field9BankAdapter);
            field9BankList.setOnItemClickListener(new Field9ItemClickListener(this));

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setView(dialogView);
            alertDialogBuilder.setPositiveButton("Select", new Field9SelectListener(this));
            alertDialogBuilder.setNegativeButton("Cancel", new Field9CancelListener(this));
            this.alertDialogBuilder = alertDialogBuilder;
            this.alertDialogBuilder.create().show();
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e);
        }
    }

    /**
     * Value sent for field 10. It is "" when hidden, trimmed text for the two text types, the
     * stored choice for a dropdown (null until one is stored), or the Base64 attachment for a
     * file. An exception gives "".
     */
    public final String getField10Value() {
        String value = "";
        try {
            if (field10Visible) {
                if (field10TextBoxMode) {
                    value = field10TextBox.getText().toString().trim();
                } else if (field10MultilineMode) {
                    value = field10Multiline.getText().toString().trim();
                } else if (field10DropdownMode) {
                    // Sends the stored choice, not the text shown in field10Dropdown.
                    value = field10DropdownValue;
                } else if (field10FileMode) {
                    value = field10FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 1, picked by the first true type flag.
     */
    public final String getField1Value() {
        String value = "";
        try {
            if (field1Visible) {
                if (field1TextBoxMode) {
                    value = field1TextBox.getText().toString().trim();
                } else if (field1MultilineMode) {
                    value = field1Multiline.getText().toString().trim();
                } else if (field1DropdownMode) {
                    // For a dropdown this is field1DropdownValue, which populateFields sets to
                    // null.
                    value = field1DropdownValue;
                } else if (field1FileMode) {
                    // A file-type field 1 sends its whole Base64 attachment as the field value.
                    value = field1FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 2.
     */
    public final String getField2Value() {
        String value = "";
        try {
            if (field2Visible) {
                if (field2TextBoxMode) {
                    value = field2TextBox.getText().toString().trim();
                } else if (field2MultilineMode) {
                    value = field2Multiline.getText().toString().trim();
                } else if (field2DropdownMode) {
                    // Field 2's stored dropdown choice.
                    value = field2DropdownValue;
                } else if (field2FileMode) {
                    // Field 2's Base64 attachment.
                    value = field2FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Routes picker results by request code. Codes 101–109 and 1010 are crop results for fields
     * 1–10, and 111–119 and 1110 are PDF picks, matching the codes onClick starts with. A crop
     * loads the image into the field's thumbnail and re-encodes its bitmap. A PDF has its raw
     * bytes encoded by encodeFileBase64, and its name is toasted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Field 1 crop result. CropLauncher.getActivityResult unpacks the returned intent into a
        // CropResult.
        if (requestCode == 101) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field1FileName.setText(fname);
                    // The image goes into the thumbnail first because the bitmap to encode is read
                    // back from the thumbnail's drawable.
                    field1Thumb.setImageURI(result.getUri());
                    // The cast expects setImageURI to have produced a BitmapDrawable. Any failure
                    // here is caught and field1FileData keeps its previous value.
                    Bitmap bitmap = ((BitmapDrawable) field1Thumb.getDrawable()).getBitmap();
                    field1FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 111) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field1FileName.setText(fname);
                    // The stored data is "" when the PDF cannot be read, which a required field 1
                    // then rejects.
                    field1FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field1FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                // Any non-OK result from the PDF chooser, including the user backing out, shows
                // the generic message.
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // A separate if rather than else-if. The request codes are distinct, so at most one block
        // runs for a given result.
        if (requestCode == 102) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field2FileName.setText(fname);
                    // Field 2 thumbnail, whose bitmap becomes field2FileData.
                    field2Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field2Thumb.getDrawable()).getBitmap();
                    field2FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 112) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field2FileName.setText(fname);
                    // Raw PDF bytes of field 2 as Base64, or "" when unreadable.
                    field2FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field2FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 3 crop result on code 103.
        if (requestCode == 103) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field3FileName.setText(fname);
                    field3Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field3Thumb.getDrawable()).getBitmap();
                    // JPEG re-encode of field 3's thumbnail bitmap.
                    field3FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 113) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field3FileName.setText(fname);
                    field3FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field3FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 4 crop result on code 104.
        if (requestCode == 104) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field4FileName.setText(fname);
                    field4Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field4Thumb.getDrawable()).getBitmap();
                    field4FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 114) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field4FileName.setText(fname);
                    field4FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field4FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 5 crop result on code 105.
        if (requestCode == 105) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field5FileName.setText(fname);
                    field5Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field5Thumb.getDrawable()).getBitmap();
                    field5FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 115) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field5FileName.setText(fname);
                    field5FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field5FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 6 crop result on code 106.
        if (requestCode == 106) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field6FileName.setText(fname);
                    field6Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field6Thumb.getDrawable()).getBitmap();
                    field6FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 116) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field6FileName.setText(fname);
                    field6FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field6FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 7 crop result on code 107.
        if (requestCode == 107) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field7FileName.setText(fname);
                    field7Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field7Thumb.getDrawable()).getBitmap();
                    field7FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 117) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field7FileName.setText(fname);
                    field7FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field7FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 8 crop result on code 108.
        if (requestCode == 108) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field8FileName.setText(fname);
                    field8Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field8Thumb.getDrawable()).getBitmap();
                    field8FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 118) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field8FileName.setText(fname);
                    field8FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field8FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 9 crop result on code 109.
        if (requestCode == 109) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field9FileName.setText(fname);
                    field9Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field9Thumb.getDrawable()).getBitmap();
                    field9FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 119) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field9FileName.setText(fname);
                    field9FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field9FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
        // Field 10 crop result on code 1010.
        if (requestCode == 1010) {
            CropImageView.CropResult result = CropLauncher.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                try {
                    String fname = getFileNameFromUri(result.getUri());
                    field10FileName.setText(fname);
                    field10Thumb.setImageURI(result.getUri());
                    Bitmap bitmap = ((BitmapDrawable) field10Thumb.getDrawable()).getBitmap();
                    field10FileData = encodeBitmapToBase64(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else if (resultCode == CropImageActivity.RESULT_ERROR) {
                Toast.makeText(this, getResources().getString(R.string.something) + result.getError(), Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 1110) {
            if (resultCode == RESULT_OK) {
                try {
                    final Uri uri = intent.getData();
                    String fname = getFileNameFromUri(uri);
                    field10FileName.setText(fname);
                    field10FileData = encodeFileBase64(this, uri);
                    Toast.makeText(this, field10FileName.getText().toString().trim(), Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    CrashLogger.logException(e);
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.something), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles the pay and bill buttons plus the three search views of each extra field. Each case
     * has its own catch, so a failure in one tap is printed and the handler returns normally.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.recharge:
                    try {
                        // Checks run left to right and stop at the first failure, so at most one
                        // error message appears per tap: operator, number, customer number, fields
                        // 1–10, then amount last.
                        if (validateOperator() && validateSubscriberId() && validateCustomerNumber() && validateField1() && validateField2() && validateField3() && validateField4() && validateField5() && validateField6() && validateField7() && validateField8() && validateField9() && validateField10() && validateAmount()) {
                            // The confirmation sheet shows the icon, amount, operator and number.
                            // The payment itself is left to the positive listener, which receives
                            // this activity.
                            ConfirmSheet.Builder confirmSheet = new ConfirmSheet.Builder(this);
                            confirmSheet.setIcon(iconImage.getDrawable());
                            confirmSheet.setAmountText(AppConstants.CURRENCY + inputAmountEdit.getText().toString().trim());
                            confirmSheet.setOperatorName(operatorName);
                            confirmSheet.setNumberText(subscriberIdEdit.getText().toString().trim());
                            confirmSheet.setNegativeColor(R.color.red);
                            confirmSheet.setNegativeText(getResources().getString(R.string.cancel));
                            confirmSheet.setNegativeListener(new RechargeCancelListener(this));
                            confirmSheet.setPositiveText(getResources().getString(R.string.Continue));
                            confirmSheet.setPositiveColor(R.color.green);
                            confirmSheet.setPositiveListener(new RechargeConfirmListener(this));
                            confirmSheet.build();
                            confirmSheet.show();
                        }
                        // The keyboard is hidden whether or not validation passed, reversing any
                        // focusView call made by the validators.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputAmountEdit.getWindowToken(), 0);
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashLogger.log(TAG + "  rechclk()");
                        CrashLogger.logException(e);
                    }
                    break;

                case R.id.view_bill:
                    try {
                        // The bill path runs the same checks minus the amount, since the amount
                        // comes from the bill.
                        if (validateOperator() && validateSubscriberId() && validateCustomerNumber() && validateField1() && validateField2() && validateField3() && validateField4() && validateField5() && validateField6() && validateField7() && validateField8() && validateField9() && validateField10()) {
                            // The operator sent is operatorCode, and the number is the trimmed
                            // text of the number box.
                            fetchBill(subscriberIdEdit.getText().toString().trim(), operatorCode, getField1Value(), getField2Value(), getField3Value(), getField4Value(), getField5Value(), getField6Value(), getField7Value(), getField8Value(), getField9Value(), getField10Value());
                        }
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(subscriberIdEdit.getWindowToken(), 0);
                        getWindow().setSoftInputMode(
                                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield1_dropdown_search:
                    try {
                        // The check is on the unfiltered AppData list, so the picker can open with
                        // no rows when no option matches operatorCode.
                        if (AppData.field1Options != null && AppData.field1Options.size() > 0) {
                            showField1Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield2_dropdown_search:
                    try {
                        // Field 2's picker opens when AppData holds any field 2 options.
                        if (AppData.field2Options != null && AppData.field2Options.size() > 0) {
                            showField2Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield3_dropdown_search:
                    try {
                        // Field 3's picker, under the same condition on AppData.field3Options.
                        if (AppData.field3Options != null && AppData.field3Options.size() > 0) {
                            showField3Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield4_dropdown_search:
                    try {
                        // Field 4's picker.
                        if (AppData.field4Options != null && AppData.field4Options.size() > 0) {
                            showField4Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield5_dropdown_search:
                    try {
                        // Field 5's picker.
                        if (AppData.field5Options != null && AppData.field5Options.size() > 0) {
                            showField5Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield6_dropdown_search:
                    try {
                        // Field 6's picker.
                        if (AppData.field6Options != null && AppData.field6Options.size() > 0) {
                            showField6Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield7_dropdown_search:
                    try {
                        // Field 7's picker.
                        if (AppData.field7Options != null && AppData.field7Options.size() > 0) {
                            showField7Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield8_dropdown_search:
                    try {
                        // Field 8's picker.
                        if (AppData.field8Options != null && AppData.field8Options.size() > 0) {
                            showField8Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield9_dropdown_search:
                    try {
                        // Field 9's picker.
                        if (AppData.field9Options != null && AppData.field9Options.size() > 0) {
                            showField9Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield10_dropdown_search:
                    try {
                        // Field 10's picker.
                        if (AppData.field10Options != null && AppData.field10Options.size() > 0) {
                            showField10Picker(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield1_image_search:
                    try {
                        // Without both permissions the tap only triggers the permission request,
                        // so the user must tap again after granting.
                        if (checkStoragePermission()) {
                            // Starts the cropper with guidelines on and request code 101, which
                            // onActivityResult maps to field 1.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 101);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield1_file_search:
                    try {
                        if (checkStoragePermission()) {
                            // A GET_CONTENT chooser limited to "application/pdf". Its result comes
                            // back on code 111 for field 1.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 111);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield2_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 2 image crop on code 102.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 102);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield2_file_search:
                    try {
                        // Field 2 PDF chooser on code 112.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 112);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield3_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 3 image crop on code 103.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 103);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield3_file_search:
                    try {
                        // Field 3 PDF chooser on code 113.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 113);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield4_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 4 image crop on code 104.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 104);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield4_file_search:
                    try {
                        // Field 4 PDF chooser on code 114.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 114);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield5_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 5 image crop on code 105.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 105);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield5_file_search:
                    try {
                        // Field 5 PDF chooser on code 115.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 115);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield6_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 6 image crop on code 106.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 106);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield6_file_search:
                    try {
                        // Field 6 PDF chooser on code 116.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 116);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield7_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 7 image crop on code 107.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 107);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield7_file_search:
                    try {
                        // Field 7 PDF chooser on code 117.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 117);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield8_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 8 image crop on code 108.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 108);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield8_file_search:
                    try {
                        // Field 8 PDF chooser on code 118.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 118);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield9_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 9 image crop on code 109.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 109);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield9_file_search:
                    try {
                        // Field 9 PDF chooser on code 119.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 119);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield10_image_search:
                    try {
                        if (checkStoragePermission()) {
                            // Field 10 image crop on code 1010, which onActivityResult tests for
                            // field 10.
                            CropLauncher.activity(null).setGuidelines(CropImageView.Guidelines.ON).start(this, 1010);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.showfield10_file_search:
                    try {
                        // Field 10 PDF chooser on code 1110.
                        if (checkStoragePermission()) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_GET_CONTENT);
                            intent.setType("application/pdf");
                            startActivityForResult(intent, 1110);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + "  onClk");
            CrashLogger.logException(e);
        }
    }

    /**
     * Sets up the screen in order: Intent extras, session helpers and the progress dialog,
     * toolbar, news, balance, icon, input boxes with their watchers, button clicks and bill views,
     * and finally populateFields. One catch covers all setup, so everything after the first
     * failing step is skipped.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keyboard is set hidden before the content view exists and again after setup, because
        // the focusView calls in between ask for it to be shown.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dyanmic);
        try {
            context = this;
            requestListener = this;
            rechargeListener = this;

            // Each extra is read and cast to String. A missing key yields null in place of the
            // field's default value.
            Bundle data = getIntent().getExtras();
            if (data != null) {
                serviceType = (String) data.get(AppConstants.EXTRA_SERVICE_TYPE);
                operatorCode = (String) data.get(AppConstants.EXTRA_OPERATOR_CODE);
                operatorIcon = (String) data.get(AppConstants.EXTRA_OPERATOR_ICON);
                operatorName = (String) data.get(AppConstants.EXTRA_OPERATOR_NAME);
                screenTitle = (String) data.get(AppConstants.EXTRA_TITLE);
            }
            userSession = new SessionManager(context);
            walletHelper = new WalletHelper(context);
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so only hideProgress in a callback removes it.
            progressDialog.setCancelable(false);

            coordinatorLayout = findViewById(R.id.coordinatorprepaid);
            toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(screenTitle);
            setSupportActionBar(toolbar);
            // Shows the up arrow in the toolbar.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            marqueeText = findViewById(R.id.marqueetext);
            marqueeText.setSingleLine(true);
            // The news string is parsed as HTML before being shown in the single-line marquee
            // view.
            marqueeText.setText(Html.fromHtml(userSession.getNews()));
            marqueeText.setSelected(true);

            balanceText = findViewById(R.id.balance);
            // Same balance choice as populateFields, which repeats it later.
            if (userSession.getWalletEnabled().equals("true")) {
                balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getWalletBalance()).toString());
            } else {
                balanceText.setText(AppConstants.CURRENCY + Double.valueOf(userSession.getBalance()).toString());
            }

            iconImage = findViewById(R.id.icon);
            ImageUtil.loadImage(iconImage, operatorIcon, null);

            inputOpText = findViewById(R.id.input_op);
            inputOpText.setText(operatorName);

            subscriberIdEdit = findViewById(R.id.mnlabel);
            // Both boxes request focus in turn; the later one, the customer number box, ends up
            // holding it.
            focusView(subscriberIdEdit);
            subscriberIdError = findViewById(R.id.errormnlabel);
            // Each box gets its own watcher instance, keyed by the view's id inside onTextChanged.
            subscriberIdEdit.addTextChangedListener(new InputTextWatcher(subscriberIdEdit));

            inputAmountEdit = findViewById(R.id.input_amount);
            amountError = findViewById(R.id.errorinputAmount);
            noteText = findViewById(R.id.note);
            inputAmountEdit.addTextChangedListener(new InputTextWatcher(inputAmountEdit));

            mobileNumberEdit = findViewById(R.id.mnno);
            focusView(mobileNumberEdit);
            mobileNumberError = findViewById(R.id.errormnno);
            mobileNumberEdit.addTextChangedListener(new InputTextWatcher(mobileNumberEdit));

            rechargeButton = findViewById(R.id.recharge);
            // Both buttons route to onClick. The bill button is wired twice, which leaves a single
            // listener.
            findViewById(R.id.recharge).setOnClickListener(this);
            findViewById(R.id.view_bill).setOnClickListener(this);

            this.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            caText = findViewById(R.id.ca_text);
            billCustName = findViewById(R.id.bill_cust_name);
            billNumberText = findViewById(R.id.bill_number);
            billAmountText = findViewById(R.id.b_amt);
            billDateText = findViewById(R.id.billdate);
            billPeriodText = findViewById(R.id.billperiod);
            billStatusText = findViewById(R.id.b_status);
            billDueText = findViewById(R.id.b_due);
            billMaxText = findViewById(R.id.b_max);
            payAcText = findViewById(R.id.ac_pay);
            partPaymentText = findViewById(R.id.ac_part_ment);
            findViewById(R.id.view_bill).setOnClickListener(this);
            // The bill details container stays hidden until onStatus receives a bill.
            findViewById(R.id.txt).setVisibility(View.GONE);

            // Runs last because it needs the views found above, such as the number and amount
            // boxes and the balance view.
            populateFields();
        } catch (Exception e1) {
            e1.printStackTrace();
            CrashLogger.log(TAG);
            CrashLogger.logException(e1);
        }
    }

    /**
     * Handles the answer to the request made by checkStoragePermission with code 1. If storage
     * read or camera ended up denied, an indefinite Snackbar offers a "Show" action through
     * PermissionSettingsListener.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        if (requestCode == 1) {
            try {
                Map<String, Integer> perms = new HashMap<>();
                // Both permissions start as granted, so one missing from the result arrays counts
                // as granted. An empty result after a cancelled request therefore shows no
                // Snackbar.
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CAMERA, PackageManager.PERMISSION_GRANTED);
                // Real results overwrite the seeds. With results [GRANTED, DENIED] for storage and
                // camera, the camera entry becomes DENIED and the Snackbar appears.
                for (int i = 0; i < permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);
                if (perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || perms.get(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, getString(R.string.deny), Snackbar.LENGTH_INDEFINITE);
                    snackbar.setAction("Show", new PermissionSettingsListener(this));
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                CrashLogger.logException(e);
            }
        }
    }

    /**
     * Value sent for field 3, chosen by the first true type flag.
     */
    public final String getField3Value() {
        String value = "";
        try {
            if (field3Visible) {
                if (field3TextBoxMode) {
                    value = field3TextBox.getText().toString().trim();
                } else if (field3MultilineMode) {
                    value = field3Multiline.getText().toString().trim();
                } else if (field3DropdownMode) {
                    // Field 3's stored dropdown choice, null until one is assigned.
                    value = field3DropdownValue;
                } else if (field3FileMode) {
                    value = field3FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 4.
     */
    public final String getField4Value() {
        String value = "";
        try {
            if (field4Visible) {
                if (field4TextBoxMode) {
                    value = field4TextBox.getText().toString().trim();
                } else if (field4MultilineMode) {
                    value = field4Multiline.getText().toString().trim();
                } else if (field4DropdownMode) {
                    // Field 4's stored dropdown choice.
                    value = field4DropdownValue;
                } else if (field4FileMode) {
                    value = field4FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 5.
     */
    public final String getField5Value() {
        String value = "";
        try {
            if (field5Visible) {
                if (field5TextBoxMode) {
                    value = field5TextBox.getText().toString().trim();
                } else if (field5MultilineMode) {
                    value = field5Multiline.getText().toString().trim();
                } else if (field5DropdownMode) {
                    // Field 5's stored dropdown choice.
                    value = field5DropdownValue;
                } else if (field5FileMode) {
                    value = field5FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 6.
     */
    public final String getField6Value() {
        String value = "";
        try {
            if (field6Visible) {
                if (field6TextBoxMode) {
                    value = field6TextBox.getText().toString().trim();
                } else if (field6MultilineMode) {
                    value = field6Multiline.getText().toString().trim();
                } else if (field6DropdownMode) {
                    // Field 6's stored dropdown choice.
                    value = field6DropdownValue;
                } else if (field6FileMode) {
                    value = field6FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 7.
     */
    public final String getField7Value() {
        String value = "";
        try {
            if (field7Visible) {
                if (field7TextBoxMode) {
                    value = field7TextBox.getText().toString().trim();
                } else if (field7MultilineMode) {
                    value = field7Multiline.getText().toString().trim();
                } else if (field7DropdownMode) {
                    // Field 7's stored dropdown choice.
                    value = field7DropdownValue;
                } else if (field7FileMode) {
                    value = field7FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 8.
     */
    public final String getField8Value() {
        String value = "";
        try {
            if (field8Visible) {
                if (field8TextBoxMode) {
                    value = field8TextBox.getText().toString().trim();
                } else if (field8MultilineMode) {
                    value = field8Multiline.getText().toString().trim();
                } else if (field8DropdownMode) {
                    // Field 8's stored dropdown choice.
                    value = field8DropdownValue;
                } else if (field8FileMode) {
                    value = field8FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Value sent for field 9.
     */
    public final String getField9Value() {
        String value = "";
        try {
            if (field9Visible) {
                if (field9TextBoxMode) {
                    value = field9TextBox.getText().toString().trim();
                } else if (field9MultilineMode) {
                    value = field9Multiline.getText().toString().trim();
                } else if (field9DropdownMode) {
                    // Field 9's stored dropdown choice.
                    value = field9DropdownValue;
                } else if (field9FileMode) {
                    // Field 9's Base64 attachment, "" until a file is read.
                    value = field9FileData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.log(TAG + " VDO");
            CrashLogger.logException(e);
            return "";
        }
        return value;
    }

    /**
     * Returns true when the app may read storage and use the camera. On API 23 and later a missing
     * permission shows a toast, requests both permissions under code 1 and returns false. Below
     * API 23 it returns true without checking.
     */
    public final boolean checkStoragePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Storage read is checked first. When it is missing, camera is not looked at,
                // because both are requested together anyway.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                    // Code 1 is the request code onRequestPermissionsResult checks for.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    return false;
                }
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(context, getString(R.string.sd), Toast.LENGTH_LONG).show();
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    return false;
                }
            }
            // Reached only when both permissions are held or the device is below API 23.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            CrashLogger.logException(e);
            return false;
        }
    }

    /**
     * Rebuilds field1Options with the values for operatorCode from AppData.field1Options, in
     * source order. It is called by populateFields for a dropdown field and again by
     * showField1Picker.
     */
    public final void loadField1Options() {
        field1Options = new ArrayList<>();
        if (AppData.field1Options != null && AppData.field1Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field1Options.size(); i++) {
                if (AppData.field1Options.get(i).getOperatorCode().equals(operatorCode)) {
                    // Appends, since count always equals the current list size.
                    field1Options.add(count, AppData.field1Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Same filter for field 10, rebuilding field10Options.
     */
    public final void loadField10Options() {
        field10Options = new ArrayList<>();
        if (AppData.field10Options != null && AppData.field10Options.size() > 0) {
            int count = 0;
            for (int i = 0; i < AppData.field10Options.size(); i++) {
                if (AppData.field10Options.get(i).getOperatorCode().equals(operatorCode)) {
                    field10Options.add(count, AppData.field10Options.get(i).getValue());
                    count++;
                }
            }
        }
    }

    /**
     * Reacts to each edit of the number, amount and customer number boxes, choosing its checks by
     * the watched view's id and reaching activity state through the static accessors.
     */
    private class InputTextWatcher implements TextWatcher {
        /**
         * The watched box, compared by id in onTextChanged.
         */
        public View view;

        public InputTextWatcher(View view) {
            this.view = view;
        }

        /**
         * Only onTextChanged reacts; the before and after hooks stay empty.
         */
        @Override
        public void afterTextChanged(Editable editable) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Runs on each change. Setting text on the same box from inside this method fires it
         * again, which the amount case depends on.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            switch (view.getId()) {
                case R.id.input_amount:
                    // Any non-empty amount is validated at once, so the error view follows the
                    // typing.
                    if (!peekInputAmountEdit(DyanmicActivity.this).getText().toString().trim().isEmpty()) {
                        validateAmountOf(DyanmicActivity.this);
                        // An amount of exactly "0" is wiped. The wipe fires this watcher again
                        // with empty text, which hides the error and resets the button. "00" and
                        // "0.5" are not wiped here.
                        if (peekInputAmountEdit(DyanmicActivity.this).getText().toString().trim().equals("0")) {
                            peekInputAmountEdit(DyanmicActivity.this).setText("");
                        } else {
                            // Puts the amount on the pay button with two spaces and CURRENCY
                            // before it, e.g. the pay label followed by "  " + CURRENCY + "250"
                            // for 250.
                            peekRechargeButton(DyanmicActivity.this).setText(DyanmicActivity.this.getString(R.string.rech_pay) + "  " + AppConstants.CURRENCY + peekInputAmountEdit(DyanmicActivity.this).getText().toString().trim());
                        }
                    } else {
                        // An emptied amount hides the error and restores the plain pay label.
                        peekAmountError(DyanmicActivity.this).setVisibility(View.GONE);
                        peekRechargeButton(DyanmicActivity.this).setText(DyanmicActivity.this.getString(R.string.rech_pay));
                    }
                    break;

                case R.id.mnlabel:
                    try {
                        // A non-empty number is length-checked as typed, which also keeps focus in
                        // the number box.
                        if (!peekSubscriberIdEdit(DyanmicActivity.this).getText().toString().trim().isEmpty()) {
                            validateSubscriberIdOf(DyanmicActivity.this);
                        } else {
                            peekSubscriberIdError(DyanmicActivity.this).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashLogger.log(getLogTag() + "  input_pn");
                        CrashLogger.logException(e);
                    }
                    break;

                case R.id.mnno:
                    try {
                        // A non-empty customer number is checked as typed. When the feature is
                        // off, that check clears the box and this watcher runs again with empty
                        // text.
                        if (!peekMobileNumberEdit(DyanmicActivity.this).getText().toString().trim().isEmpty()) {
                            validateCustomerNumberOf(DyanmicActivity.this);
                        } else {
                            peekMobileNumberError(DyanmicActivity.this).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashLogger.log(getLogTag() + "  input_pn");
                        CrashLogger.logException(e);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
