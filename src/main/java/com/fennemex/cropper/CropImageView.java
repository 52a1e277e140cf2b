/*
 * Draws a bitmap scaled to fit and centered in the view, with a crop frame the user moves or
 * resizes by touch, and maps that frame back to bitmap pixels on request. fitImage sets imageRect
 * from the bitmap and view sizes and resets frame to cover it. onDraw shades the image outside the
 * frame. onTouchEvent chooses a drag mode on touch-down, and drag applies each move's delta,
 * clamped so frame stays within imageRect. imageRect and frame share view coordinates, which
 * getCroppedImage relies on. CropResult carries the outcome between activities as a Parcelable.
 */
package com.fennemex.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop view: shows a bitmap fitted inside the view with a crop frame over it. Dragging inside
 * the frame moves it, dragging near an edge or corner resizes it; the frame always stays on the
 * image. With guidelines ON the frame is split into thirds. getCroppedImage gives the part of the
 * bitmap inside the frame.
 */
public class CropImageView extends View {
    /**
     * Drag mode bit flags: the edge values can be combined, so a corner is two bits such as
     * LEFT|TOP = 3, while MOVE is only used alone.
     */
    private static final int LEFT = 1, TOP = 2, RIGHT = 4, BOTTOM = 8, MOVE = 16;

    /**
     * Reach of an edge grab, 24 dp converted to pixels; the field initializer can call
     * getResources because it runs after the View constructor has stored the context.
     */
    private final float touchRadius = 24 * getResources().getDisplayMetrics().density;
    private final Paint framePaint = new Paint();
    private final Paint shadePaint = new Paint();
    // Where the bitmap is drawn and where the frame is, both in view coordinates.
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    /**
     * Current drag mode built from the flags above, 0 when no drag is running; lastX and lastY
     * hold the previous event's position so each move's delta can be computed.
     */
    private int dragging;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x99000000);
    }

    /**
     * Shows the bitmap with the frame around the whole of it.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /**
     * The part of the bitmap inside the frame: the frame is mapped from view coordinates back to
     * the bitmap's pixels.
     */
    public Bitmap getCroppedImage() {
        // One factor serves both axes because fitImage keeps the bitmap's aspect ratio. Example: a
        // 2000x1000 bitmap in a 1000x1000 view gives imageRect (0,250,1000,750) and scale 2, so
        // frame (100,300,600,700) becomes left 200, top 100, width 1000, height 800.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.round((frame.left - imageRect.left) * scale);
        int top = Math.round((frame.top - imageRect.top) * scale);
        // Math.min keeps rounding from reaching past the bitmap's right or bottom edge, which
        // createBitmap would reject.
        int width = Math.min(Math.round(frame.width() * scale), bitmap.getWidth() - left);
        int height = Math.min(Math.round(frame.height() * scale), bitmap.getHeight() - top);
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Layout can come before or after setImageBitmap; fitImage skips until both a bitmap and a
        // non-zero size exist, so whichever call comes last does the fit.
        fitImage();
    }

    private void fitImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit; a 2000x1000 bitmap in a 1000x1000 view
        // gets 0.5 and is drawn 1000x500, centered with 250 px above and below.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        // Any refit, including one after a view resize, puts the frame back over the whole image
        // and drops the frame the user had set.
        frame.set(imageRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Four bands shade the image outside the frame: top and bottom span the full image width,
        // while left and right span only the frame's height, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
        if (guidelines == Guidelines.ON) {
            for (int i = 1; i < 3; i++) {
                // i = 1 and 2 give the lines at one and two thirds; a frame from x 0 to 300 gets
                // vertical lines at 100 and 200.
                float x = frame.left + frame.width() * i / 3, y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
                canvas.drawLine(frame.left, y, frame.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = edgesNear(x, y);
                // A touch near no edge but inside the frame moves it; edges take priority, so a
                // grab just inside a border resizes instead.
                if (dragging == 0 && frame.contains(x, y)) {
                    dragging = MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                break;
            // Up, cancel and every other action end the drag.
            default:
                dragging = 0;
                break;
        }
        // Stored for every action, so the first move measures from the touch-down point.
        lastX = x;
        lastY = y;
        // Returning false on a touch-down that hits neither the frame nor an edge means this view
        // receives no further events of that gesture.
        return dragging != 0;
    }

    private int edgesNear(float x, float y) {
        int edges = 0;
        // inRows and inColumns limit each edge's grab to its own length plus touchRadius, so a
        // touch far above the frame but in line with the left edge grabs nothing.
        boolean inRows = y > frame.top - touchRadius && y < frame.bottom + touchRadius;
        boolean inColumns = x > frame.left - touchRadius && x < frame.right + touchRadius;
        if (inRows && Math.abs(x - frame.left) < touchRadius) edges |= LEFT;
        if (inRows && Math.abs(x - frame.right) < touchRadius) edges |= RIGHT;
        if (inColumns && Math.abs(y - frame.top) < touchRadius) edges |= TOP;
        if (inColumns && Math.abs(y - frame.bottom) < touchRadius) edges |= BOTTOM;
        return edges;
    }

    private void drag(float dx, float dy) {
        // Smallest frame width and height an edge drag allows: twice touchRadius.
        float min = 2 * touchRadius;
        if (dragging == MOVE) {
            // dx is clamped between the room left of the frame (zero or negative) and the room
            // right of it, so a move keeps the whole frame on the image; with frame.left 10 px
            // from imageRect.left, a drag of -30 moves only -10.
            dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
            dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
            frame.offset(dx, dy);
        }
        // MOVE has none of the edge bits, so after a move these lines do nothing. For an edge,
        // each side stops at the image border and at min from the opposite side; with frame.right
        // 300 and min 48, the left edge cannot pass 252.
        if ((dragging & LEFT) != 0) frame.left = Math.max(imageRect.left, Math.min(frame.left + dx, frame.right - min));
        if ((dragging & RIGHT) != 0) frame.right = Math.min(imageRect.right, Math.max(frame.right + dx, frame.left + min));
        if ((dragging & TOP) != 0) frame.top = Math.max(imageRect.top, Math.min(frame.top + dy, frame.bottom - min));
        if ((dragging & BOTTOM) != 0) frame.bottom = Math.min(imageRect.bottom, Math.max(frame.bottom + dy, frame.top + min));
        invalidate();
    }

    /**
     * Whether the frame's guidelines are drawn.
     */
    public enum Guidelines { OFF, ON }

    /**
     * What the crop screen returns: the cropped image's Uri, or the error that stopped the crop.
     */
    public static class CropResult implements Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them, Uri then error, so the two
         * methods must change together.
         */
        public static final Creator<CropResult> CREATOR = new Creator<CropResult>() {
            @Override
            public CropResult createFromParcel(Parcel in) {
                return new CropResult((Uri) in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }

            @Override
            public CropResult[] newArray(int size) {
                return new CropResult[size];
            }
        };

        /**
         * The crop screen sets uri on success and error on failure, leaving the other null.
         */
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() { return uri; }

        public Exception getError() { return error; }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }
    }
}
