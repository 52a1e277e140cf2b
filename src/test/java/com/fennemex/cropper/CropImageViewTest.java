package com.fennemex.cropper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {
    /** A 200x100 picture, red on the left half and blue on the right. */
    public static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(bitmap).drawRect(100, 0, 200, 100, blue);
        return bitmap;
    }

    public static void drag(View view, float fromX, float fromY, float toX, float toY) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void frameInViewIsMappedToImagePixelsAndDrawsGuidelines() {
        CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
        view.setImageBitmap(halves());
        // Drawn at twice its size, from y 100 to 300 of the view.
        view.layout(0, 0, 400, 400);

        // The top-left corner dragged to (100, 150): image pixels (50, 25) to (200, 100).
        drag(view, 0, 100, 100, 150);
        Bitmap cropped = view.getCroppedImage();
        assertEquals(150, cropped.getWidth());
        assertEquals(75, cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(49, 0));
        assertEquals(Color.BLUE, cropped.getPixel(50, 74));

        // Moved far to the left, the frame stops at the image's edge: pixels (0, 25) to (150, 100).
        drag(view, 250, 225, -1000, 225);
        cropped = view.getCroppedImage();
        assertEquals(150, cropped.getWidth());
        assertEquals(Color.RED, cropped.getPixel(99, 0));
        assertEquals(Color.BLUE, cropped.getPixel(100, 0));

        // The frame is now (0, 150) to (300, 300); its first vertical third line is at x 100.
        view.setGuidelines(CropImageView.Guidelines.OFF);
        assertEquals(Color.RED, drawn(view).getPixel(100, 170));
        view.setGuidelines(CropImageView.Guidelines.ON);
        assertEquals(Color.WHITE, drawn(view).getPixel(100, 170));
    }
}
