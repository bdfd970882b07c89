/*
 * Shows a picture under a square frame that the user can drag and pinch-zoom, and crops what lies
 * inside the frame. A single matrix maps bitmap pixels to view pixels; the image view draws with
 * it and clip() replays it onto a new bitmap. setImageSrc decodes a subsampled bitmap, and
 * onSizeChanged places the frame; each of them calls resetMatrix, which only fits the picture once
 * both exist, so they may come in either order. Touch drags and pinch scales change the matrix,
 * then keepFrameCovered pulls the scale and offset back until the frame is covered. dispatchDraw
 * paints the dark mask and the white outline on top of the child.
 */
package com.tz.galaxy.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * An image under a square clip frame. The image is dragged and pinch-zoomed but always covers
 * the frame; {@link #clip()} returns what lies inside the frame.
 */
public class ClipViewLayout extends FrameLayout {
    /**
     * The decoded picture is kept at or below this on its longer side. Because the sample size
     * doubles each step, the result can be well under it: 4000 x 3000 needs a sample of 4 and
     * gives 1000 x 750.
     */
    private static final int MAX_SIDE = 1280;

    private final ImageView imageView;
    /**
     * Maps bitmap coordinates to view coordinates. Gestures, the image view and clip() all share
     * this one instance.
     */
    private final Matrix matrix = new Matrix();
    /**
     * The frame, in view coordinates. It stays empty until the first onSizeChanged, and the width
     * checks in clip() and resetMatrix rely on that.
     */
    private final RectF frame = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The scale at which the bitmap just covers the frame, set by resetMatrix. keepFrameCovered
     * will not let the zoom fall below it.
     */
    private float minScale;
    /**
     * The pointer position at the previous event, used to turn moves into drag offsets.
     */
    private float lastX, lastY;

    public ClipViewLayout(Context context) {
        this(context, null);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        imageView = new ImageView(context);
        // With MATRIX, the image view places the picture only by the matrix given through
        // setImageMatrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        maskPaint.setColor(Color.parseColor("#99000000"));
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale is centred on the fingers' focus point, so the spot under the fingers
                // stays put. The clamp then runs after every scale step.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    /**
     * Loads the picture, scaled down so that its longer side is at most 1280 px.
     */
    public void setImageSrc(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and decodes no pixels. decode
            // opens a new stream on each call, so the second pass starts from the beginning.
            options.inJustDecodeBounds = true;
            decode(uri, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // A fresh Options object, so inJustDecodeBounds is false again and the second decode
            // returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            bitmap = decode(uri, options);
        } catch (IOException | RuntimeException e) {
            Log.e("ClipViewLayout", "cannot read " + uri, e);
            bitmap = null;
        }
        imageView.setImageBitmap(bitmap);
        resetMatrix();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /**
     * @return the part of the picture inside the frame, or null when there is no picture or the
     * view has no size yet
     */
    public Bitmap clip() {
        if (bitmap == null || frame.width() <= 0) {
            return null;
        }
        // The output has the frame's size in view pixels, not bitmap pixels, so its resolution
        // depends on the view size.
        Bitmap out = Bitmap.createBitmap((int) frame.width(), (int) frame.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        // The translation comes first, so every bitmap point goes through the matrix and is then
        // shifted. The frame's top-left corner lands at (0, 0) of the output.
        canvas.translate(-frame.left, -frame.top);
        canvas.concat(matrix);
        canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The margin is 30 dp on each side of the shorter edge. For example, 1080 x 1920 at
        // density 3 gives a margin of 90, a side of 900 and a frame of (90, 510, 990, 1410).
        float margin = 30 * getResources().getDisplayMetrics().density;
        float side = Math.min(w, h) - 2 * margin;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        resetMatrix();
    }

    /**
     * Scales the picture to just cover the frame and centres it there.
     */
    private void resetMatrix() {
        if (bitmap == null || frame.width() <= 0) {
            return;
        }
        // Taking the larger ratio makes both sides cover the frame. A 1000 x 750 bitmap on a 900
        // frame gives max(0.9, 1.2) = 1.2, so the picture is 1200 x 900.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
        imageView.setImageMatrix(matrix);
    }

    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Every scale is uniform, so the X scale stands for both axes.
        if (values[Matrix.MSCALE_X] < minScale) {
            float f = minScale / values[Matrix.MSCALE_X];
            // Scaling about the frame centre restores the minimum without moving the frame's
            // centre. The edge check below then removes any gap that is left.
            matrix.postScale(f, f, frame.centerX(), frame.centerY());
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0, dy = 0;
        // After the clamp the picture is at least as large as the frame, so at most one side per
        // axis can show a gap. The shift closes that gap exactly.
        if (image.left > frame.left) dx = frame.left - image.left;
        if (image.right < frame.right) dx = frame.right - image.right;
        if (image.top > frame.top) dy = frame.top - image.top;
        if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging happens only with one finger and no active pinch. The last position is
                // still updated on every move, so the next drag starts without a jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stays);
                lastY = event.getY(stays);
                break;
        }
        // Returning true claims the whole gesture, so move and pointer events keep arriving.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The children are drawn first, so the mask and outline lie over the picture.
        super.dispatchDraw(canvas);
        // Darkens everything outside the frame, then outlines it.
        Path outside = new Path();
        // With EVEN_ODD, the area covered by both rectangles, which is the frame, is left
        // unfilled. Only the area outside the frame is darkened.
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        outside.addRect(frame, Path.Direction.CW);
        canvas.drawPath(outside, maskPaint);
        canvas.drawRect(frame, framePaint);
    }
}
