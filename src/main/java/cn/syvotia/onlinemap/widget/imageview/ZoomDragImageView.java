/*
 * Drives an ImageView in MATRIX scale type through one Matrix that fit, pinch and drag all edit
 * before pushing it with setImageMatrix. fit sets fitScale, the scale at which the whole image
 * shows centred, and zoom is read relative to it, so pinches stay between 1x and MAX_ZOOM of the
 * fitted size. Touch events reach the scale detector first and the scroll and double-tap detector
 * only while no pinch is in progress.
 */
package cn.syvotia.onlinemap.widget.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that fits the view, zooms between 1x and MAX_ZOOM by pinching, pans by dragging, and
 * fits again on a double tap.
 */
public class ZoomDragImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Reused buffer for Matrix.getValues, so reading the zoom allocates nothing per touch event.
     */
    private final float[] values = new float[9];
    /**
     * The matrix scale at which the image fits the view, i.e. zoom 1.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomDragImageView(Context context) {
        this(context, null);
    }

    public ZoomDragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float zoom = getZoom();
                // Limits the step so the zoom ends inside 1..MAX_ZOOM: at zoom 3.5 a detector
                // factor of 1.5 is cut to 4 / 3.5 ≈ 1.14, giving zoom 4; at zoom 1.2 a factor of
                // 0.5 is raised to 1 / 1.2 ≈ 0.83, giving zoom 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the finger's movement reversed, so negating them moves the
                // image with the finger.
                matrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fit();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets an XML src before this class's fields exist.
        if (scaleDetector != null) fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch keeps the two-finger movement from also
        // panning the image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // A zoomed image keeps the drag from a parent pager.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getZoom() > 1f);
        }
        // Returning true keeps this view receiving the rest of every gesture.
        return true;
    }

    private float getZoom() {
        matrix.getValues(values);
        // Only scale and translation are applied to the matrix, so MSCALE_X is the whole scale;
        // dividing by fitScale makes the fitted state read as zoom 1.
        return values[Matrix.MSCALE_X] / fitScale;
    }

    /**
     * Scales the image to fit inside the view and centres it.
     */
    private void fit() {
        Drawable drawable = getDrawable();
        int w = getWidth();
        int h = getHeight();
        // Before layout the size is 0, so fit waits for onSizeChanged; a drawable with no
        // intrinsic size cannot be fitted.
        if (drawable == null || w == 0 || h == 0 || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Example: a 2000x1000 image in a 1080x1920 view gives min(0.54, 1.92) = 0.54, a 1080x540
        // image moved down by (1920 - 540) / 2 = 690 to centre it.
        fitScale = Math.min((float) w / drawable.getIntrinsicWidth(), (float) h / drawable.getIntrinsicHeight());
        matrix.setScale(fitScale, fitScale);
        matrix.postTranslate((w - drawable.getIntrinsicWidth() * fitScale) / 2f, (h - drawable.getIntrinsicHeight() * fitScale) / 2f);
        setImageMatrix(matrix);
    }
}
