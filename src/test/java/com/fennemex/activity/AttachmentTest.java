/*
 * Drives the file field of the SUNI pay screen through its two ways in. The image button goes
 * through the crop screen and its image picker, and the file button picks a PDF directly. Each
 * test grants the permissions it needs before opening the screen and answers started activities by
 * hand with receiveResult. It then reads the field back from its name label and from the Base64
 * value the pay request would send. The last tests cover a missing attachment blocking pay and the
 * permission refusal path.
 */
package com.fennemex.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.fennemex.R;
import com.fennemex.cropper.CropImageActivity;
import com.fennemex.cropper.CropImageView;
import com.fennemex.cropper.CropImageViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.CropLauncher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AttachmentTest {
    /**
     * Order matters: the refusal test compares the requested array element by element against this
     * one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The pay screen for SUNI, whose field 4 is the required file field "ID Proof". */
    private DyanmicActivity open(String... granted) {
        // Granting happens before the screen opens; calling with no arguments leaves both
        // permissions refused.
        shadowOf(app).grantPermissions(granted);
        return PayScreenTest.open("Insurance", "SUNI");
    }

    /** Clicks the view and returns the Intent that the click started, if any. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main looper before the started activity is
        // read; returns null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private File write(String name, byte[] bytes) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /** Opens the crop screen from the Intent the pay screen started and answers its image request. */
    private static CropImageActivity cropScreen(Intent cropIntent, int pickResult, Uri picked) {
        // The crop screen asks for an image as soon as it starts, so that request is taken and
        // answered here; picked is null for the cancel case.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(crop).receiveResult(pick, pickResult, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        return crop;
    }

    @Test
    public void croppedImageFillsTheFileField() throws Exception {
        DyanmicActivity activity = open(PERMISSIONS);
        // With both permissions granted, the image button starts the crop screen, and its Intent
        // is kept to deliver the crop result back later.
        Intent cropIntent = tap(activity, R.id.showfield4_image_search);
        File png = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            CropImageViewTest.halves().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity crop = cropScreen(cropIntent, Activity.RESULT_OK, Uri.fromFile(png));

        // Narrow the frame to the red half, then move it across onto the blue half.
        View view = crop.findViewById(R.id.crop_image_view);
        float w = view.getWidth(), y = view.getHeight() / 2f;
        // This is the horizontal margin of the image fitted inside the view, taking the image as
        // 200 by 100 pixels. A 400 by 150 view gives a scale of min(2, 1.5) = 1.5, a shown width
        // of 300 and a margin of 50. The first drag pulls the right edge from 350 to the centre,
        // 200. The second grabs the narrowed frame at its middle, (50 + 200) / 2 = 125, and pushes
        // it towards the far right.
        float left = (w - 200 * Math.min(w / 200, view.getHeight() / 100f)) / 2;
        CropImageViewTest.drag(view, w - left, y, w / 2, y);
        CropImageViewTest.drag(view, (left + w / 2) / 2, y, w, y);
        crop.findViewById(R.id.crop_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent data = shadowOf(crop).getResultIntent();
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, data);

        // The crop result carries a Uri to the saved file, and only its name is shown in the
        // field; the name ends in .jpg because the crop is saved as JPEG.
        String name = new File(CropLauncher.getActivityResult(data).getUri().getPath()).getName();
        assertTrue(name.endsWith(".jpg"));
        assertEquals(name, activity.field4FileName.getText().toString());
        // The field value is the file's bytes in Base64 without line breaks; 0xFF 0xD8 is the JPEG
        // start-of-image marker.
        byte[] jpeg = Base64.decode(DyanmicActivity.peekField4Value(activity), Base64.NO_WRAP);
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // 100 by 100 is half of the 200 by 100 source, so the frame covered one half of the image.
        assertEquals(100, sent.getWidth());
        assertEquals(100, sent.getHeight());
        int pixel = sent.getPixel(50, 50);
        // Thresholds are used rather than equality because JPEG compression shifts colours
        // slightly; a blue centre shows the frame ended on the blue half, not where it started.
        assertTrue(Color.blue(pixel) > 200 && Color.red(pixel) < 50);
    }

    @Test
    public void unreadableOrUnpickedImageLeavesTheFieldEmpty() throws Exception {
        DyanmicActivity activity = open(PERMISSIONS);
        Intent cropIntent = tap(activity, R.id.showfield4_image_search);
        File notImage = write("photo.png", "not an image".getBytes("US-ASCII"));
        CropImageActivity crop = cropScreen(cropIntent, Activity.RESULT_OK, Uri.fromFile(notImage));
        // Bytes that cannot be decoded as an image make the crop screen finish at once with
        // RESULT_ERROR and a result whose Uri is null.
        assertTrue(crop.isFinishing());
        assertEquals(CropImageActivity.RESULT_ERROR, shadowOf(crop).getResultCode());
        CropImageView.CropResult result = CropLauncher.getActivityResult(shadowOf(crop).getResultIntent());
        assertNull(result.getUri());
        shadowOf(activity).receiveResult(cropIntent, CropImageActivity.RESULT_ERROR, shadowOf(crop).getResultIntent());
        // The pay screen reports the crop error as a toast, prefixed by the R.string.something
        // text.
        assertEquals(activity.getString(R.string.something) + result.getError(), ShadowToast.getTextOfLatestToast());

        cropIntent = tap(activity, R.id.showfield4_image_search);
        // A cancelled pick passes no data; the crop screen finishes with RESULT_CANCELED and the
        // pay screen keeps both label and value empty.
        crop = cropScreen(cropIntent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_CANCELED, shadowOf(crop).getResultIntent());
        assertEquals("", activity.field4FileName.getText().toString());
        assertEquals("", DyanmicActivity.peekField4Value(activity));
    }

    @Test
    public void pdfFillsTheFileField() throws Exception {
        DyanmicActivity activity = open(PERMISSIONS);
        // The file button skips the crop screen and asks the system for a PDF directly.
        Intent pick = tap(activity, R.id.showfield4_file_search);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());
        byte[] pdf = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes("US-ASCII");
        File file = write("ID proof.pdf", pdf);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The label takes the file name as it stands, space included.
        assertEquals("ID proof.pdf", activity.field4FileName.getText().toString());
        assertEquals(Base64.encodeToString(pdf, Base64.NO_WRAP), DyanmicActivity.peekField4Value(activity));

        // The document picker answers with a content Uri, read through the content resolver.
        byte[] other = "%PDF-1.4\n%%EOF\n".getBytes("US-ASCII");
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/42");
        shadowOf(app.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(other));
        // A second pick replaces the first value rather than adding to it; this content Uri is
        // read through the resolver stream registered above.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
        assertEquals(Base64.encodeToString(other, Base64.NO_WRAP), DyanmicActivity.peekField4Value(activity));
    }

    @Test
    public void payStopsWhileTheRequiredFileIsMissing() {
        DyanmicActivity activity = open(PERMISSIONS);
        activity.subscriberIdEdit.setText("POL12345");
        activity.inputAmountEdit.setText("100");
        // Sets the dropdown's text from what assignField3DropdownValue returns for "Gold Plan", so
        // field 3 passes its check and only the file is missing.
        DyanmicActivity.peekField3Dropdown(activity).setText(DyanmicActivity.assignField3DropdownValue(activity, "Gold Plan"));
        // Nothing attached: pay stops with the field's message, before any confirm sheet.
        tap(activity, R.id.recharge);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("invalid ID Proof", message.getText().toString());
        // reset() forgets the dialog just shown, so the next getLatestDialog cannot return it
        // again.
        ShadowDialog.reset();

        // A PDF that cannot be read gives "", which the required-field check rejects.
        Intent pick = tap(activity, R.id.showfield4_file_search);
        Uri missing = Uri.fromFile(new File(app.getCacheDir(), "missing.pdf"));
        // The file does not exist, so reading it fails and the value stays "".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(missing));
        assertEquals("", DyanmicActivity.peekField4Value(activity));
        tap(activity, R.id.recharge);
        message = ShadowDialog.getLatestDialog().findViewById(R.id.content_text);
        assertEquals("invalid ID Proof", message.getText().toString());
    }

    @Test
    public void refusedPermissionOffersTheSettingsPage() {
        DyanmicActivity activity = open();
        // Only the permission request starts, never the crop screen.
        assertNull(tap(activity, R.id.showfield4_image_search).getComponent());
        assertEquals(activity.getString(R.string.sd), ShadowToast.getTextOfLatestToast());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is the code the results below are delivered with.
        assertEquals(1, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Storage granted but not the camera: still refused (the request above is pending).
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        assertNull(tap(activity, R.id.showfield4_image_search));
        // Two toasts in all, because each refused click shows one.
        assertEquals(2, ShadowToast.shownToastCount());

        // A result with every entry granted adds no snackbar to the screen.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{GRANTED, GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.findViewById(com.google.android.material.R.id.snackbar_text));
        // A single denied entry is enough to show the snackbar. Its action opens the app's details
        // page in system settings, addressed by the app's package Uri.
        activity.onRequestPermissionsResult(1, PERMISSIONS, new int[]{GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.deny), text.getText().toString());
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.fennemex"), settings.getData());
    }
}
