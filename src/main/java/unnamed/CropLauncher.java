/*
 * Wraps the crop screen's Intent protocol. activity and Builder collect the source Uri and the
 * guideline setting and start CropImageActivity for a result; getActivityResult pulls the
 * CropResult back out of the returned Intent. The extra names come from CropImageActivity, so both
 * sides use the same keys.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fennemex.cropper.CropImageActivity;
import com.fennemex.cropper.CropImageView;

/**
 * Opens the crop screen for a result and reads back what it returned.
 */
public final class CropLauncher {
    private CropLauncher() {
    }

    /**
     * A launcher for the given image; with a null source the crop screen asks the system for one.
     */
    public static Builder activity(Uri source) {
        return new Builder(source);
    }

    /**
     * The crop screen's result carried by the Intent, or null when there is none.
     */
    public static CropImageView.CropResult getActivityResult(Intent intent) {
        // A cancelled pick returns no Intent, so this gives null; a finished crop or an error
        // gives a CropResult.
        return intent == null ? null : intent.getParcelableExtra(CropImageActivity.EXTRA_RESULT);
    }

    public static class Builder {
        private final Uri source;
        private CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;

        /**
         * Package-private, so callers outside the package go through CropLauncher.activity.
         */
        Builder(Uri source) {
            this.source = source;
        }

        public Builder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        /**
         * Starts the crop screen; its result arrives in the activity's onActivityResult with
         * requestCode.
         */
        public void start(Activity activity, int requestCode) {
            // The guidelines enum travels as a Serializable extra, which CropImageActivity reads
            // back with getSerializableExtra.
            Intent intent = new Intent(activity, CropImageActivity.class)
                    .putExtra(CropImageActivity.EXTRA_SOURCE, source)
                    .putExtra(CropImageActivity.EXTRA_GUIDELINES, guidelines);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
