/*
 * Runs the crop flow as an activity started for a result. onCreate reads the source Uri and the
 * guideline setting from the launching Intent. It then either decodes the source into
 * CropImageView or first asks the system picker for an image, and the picker's answer comes back
 * through onActivityResult into the same showImage path. The crop button's onClick saves the
 * view's cropped bitmap to the cache directory. Every exit except a cancelled pick goes through
 * finishWith, so the caller gets a CropResult in the EXTRA_RESULT extra.
 */
package com.fennemex.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.fennemex.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.CrashLogger;

/**
 * The crop screen. Without a source image it first asks the system for one, shows it in
 * CropImageView, and on the crop button writes the part inside the frame as a JPEG in the cache
 * directory. It returns RESULT_OK with a CropImageView.CropResult pointing at that file,
 * RESULT_CANCELED when no image was picked, or RESULT_ERROR with the error when the image could
 * not be read.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_GUIDELINES = "crop_guidelines";
    public static final String EXTRA_RESULT = "crop_result";
    /**
     * Result code for a failed read or crop; the Intent then carries a CropResult whose Uri is
     * null and whose error is set.
     */
    public static final int RESULT_ERROR = 204;
    private static final int PICK_IMAGE = 1;

    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        cropImageView = findViewById(R.id.crop_image_view);
        // A missing guidelines extra passes null, which onDraw treats like OFF because it only
        // draws lines for ON.
        cropImageView.setGuidelines((CropImageView.Guidelines) getIntent().getSerializableExtra(EXTRA_GUIDELINES));
        findViewById(R.id.crop_button).setOnClickListener(this);
        Uri source = getIntent().getParcelableExtra(EXTRA_SOURCE);
        if (source != null) {
            showImage(source);
        } else if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE) {
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                showImage(data.getData());
            } else {
                // Backing out of the picker, or a result without data, ends with RESULT_CANCELED
                // and no Intent, which CropLauncher.getActivityResult reads as null.
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    private void showImage(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream gives null rather than throwing for data it cannot decode; turning that
            // into an IOException sends it down the same error path as an unreadable Uri.
            if (bitmap == null) {
                throw new IOException("Not an image: " + uri);
            }
            cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            CrashLogger.logException(e);
            finishWith(RESULT_ERROR, new CropImageView.CropResult(null, e));
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The current time in milliseconds gives each crop its own file name in the cache
            // directory.
            File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 90 of 100; any failure from cropping, opening or writing the file lands
            // in the catch below and finishes with RESULT_ERROR.
            cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            finishWith(RESULT_OK, new CropImageView.CropResult(Uri.fromFile(file), null));
        } catch (Exception e) {
            CrashLogger.logException(e);
            finishWith(RESULT_ERROR, new CropImageView.CropResult(null, e));
        }
    }

    /**
     * Every exit that carries a result passes through here, so the extra always uses the
     * EXTRA_RESULT name that CropLauncher reads.
     */
    private void finishWith(int resultCode, CropImageView.CropResult result) {
        setResult(resultCode, new Intent().putExtra(EXTRA_RESULT, result));
        finish();
    }
}
