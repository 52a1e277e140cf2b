/*
 * Wraps Picasso so that a null, empty or whitespace-only URL is skipped before any request starts.
 * Otherwise Picasso loads the image asynchronously and sets it on the view.
 */
package unnamed;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads images from their URLs off the main thread.
 */
public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * Shows the image at url in the view once it has loaded. An empty or null url leaves the view
     * as it is. The callback, which may be null, hears whether the load succeeded.
     */
    public static void loadImage(ImageView view, String url, Callback callback) {
        if (url == null || url.trim().isEmpty()) {
            return;
        }
        // Picasso.with takes the view's context, and the callback is passed straight through, so
        // null is allowed there.
        Picasso.with(view.getContext()).load(url).into(view, callback);
    }
}
