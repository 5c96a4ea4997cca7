// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (Android-Image-Cropper, which no
// registry serves): shows an image with a crop window the user moves (drag inside) and resizes
// (drag a corner), and cuts that part out of the image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.InputStream;

/**
 * Unlike the library, whose CropImageView is a FrameLayout holding an image view and a separate
 * crop overlay, this stub is itself the image view and draws the crop window in its own onDraw.
 */
public class CropImageView extends AppCompatImageView {

    /** Longest side an image is decoded to. */
    private static final int MAX_SIDE = 2048;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final RectF window = new RectF();
    private final float touchSlop;
    private final float minSide;
    private Bitmap bitmap;
    /** 0 none, 1-4 corners (left-top, right-top, right-bottom, left-bottom), 5 the whole window. */
    private int dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = 24 * density;
        minSide = 40 * density;
        setScaleType(ScaleType.FIT_CENTER);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(0xFFFFFFFF);
        shadePaint.setColor(0x88000000);
    }

    /** Decodes uri off the main thread and shows it, with the crop window over the whole image. */
    public void setImageUriAsync(Uri uri) {
        Context context = getContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap decoded = null;
            try {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    BitmapFactory.decodeStream(in, null, bounds);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                    options.inSampleSize *= 2;
                }
                // The image is shown as decoded, not turned by its EXIF orientation, unlike the
                // library, which by default rotates it to match.
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    decoded = BitmapFactory.decodeStream(in, null, options);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap result = decoded;
            main.post(() -> setBitmap(result));
        }, "crop-image-load").start();
    }

    private void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        window.setEmpty();
        requestLayout();
        invalidate();
    }

    /** The image's bounds on the view. */
    private RectF imageRect() {
        RectF r = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        m.mapRect(r);
        return r;
    }

    /** The part of the image inside the crop window, at the image's own resolution; null without an image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null || getDrawable() == null) return null;
        if (window.isEmpty()) return bitmap;
        RectF image = imageRect();
        float sx = bitmap.getWidth() / image.width();
        float sy = bitmap.getHeight() / image.height();
        int x = clamp(Math.round((window.left - image.left) * sx), 0, bitmap.getWidth() - 1);
        int y = clamp(Math.round((window.top - image.top) * sy), 0, bitmap.getHeight() - 1);
        int w = clamp(Math.round(window.width() * sx), 1, bitmap.getWidth() - x);
        int h = clamp(Math.round(window.height() * sy), 1, bitmap.getHeight() - y);
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) return;
        // The window starts over the whole image here; the library by default leaves a padding of
        // a tenth of the image on each side.
        if (window.isEmpty()) window.set(imageRect());
        Path shade = new Path();
        shade.addRect(imageRect(), Path.Direction.CW);
        shade.addRect(window, Path.Direction.CCW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getDrawable() == null || window.isEmpty()) return false;
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = near(x, y, window.left, window.top) ? 1
                        : near(x, y, window.right, window.top) ? 2
                        : near(x, y, window.right, window.bottom) ? 3
                        : near(x, y, window.left, window.bottom) ? 4
                        : window.contains(x, y) ? 5 : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(x - lastX, y - lastY);
                break;
            default:
                dragging = 0;
        }
        lastX = x;
        lastY = y;
        return dragging != 0 || e.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) < touchSlop && Math.abs(y - py) < touchSlop;
    }

    /** Moves or resizes the window by dx, dy, keeping it on the image and at least minSide wide. */
    private void drag(float dx, float dy) {
        RectF image = imageRect();
        if (dragging == 5) {
            dx = Math.max(image.left - window.left, Math.min(image.right - window.right, dx));
            dy = Math.max(image.top - window.top, Math.min(image.bottom - window.bottom, dy));
            window.offset(dx, dy);
        } else if (dragging != 0) {
            if (dragging == 1 || dragging == 4) {
                window.left = Math.max(image.left, Math.min(window.right - minSide, window.left + dx));
            } else {
                window.right = Math.min(image.right, Math.max(window.left + minSide, window.right + dx));
            }
            if (dragging == 1 || dragging == 2) {
                window.top = Math.max(image.top, Math.min(window.bottom - minSide, window.top + dy));
            } else {
                window.bottom = Math.min(image.bottom, Math.max(window.top + minSide, window.bottom + dy));
            }
        }
        invalidate();
    }
}
