package com.fennemex.cropper;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

public class CropImageView extends View {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public enum c { OFF, ON }

    public static class a {
        public Uri g() { return null; }

        public Exception c() { return null; }
    }
}
