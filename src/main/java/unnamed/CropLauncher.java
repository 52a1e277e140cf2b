package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fennemex.cropper.CropImageView;

public final class CropLauncher {
    public static Builder activity(Uri source) {
        return new Builder();
    }

    public static CropImageView.a getActivityResult(Intent intent) {
        return null;
    }

    public static class Builder {
        public Builder setGuidelines(CropImageView.c guidelines) { return this; }

        public void start(Activity activity, int requestCode) {
        }
    }
}
