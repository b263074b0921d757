/*
 * Keeps its own mutable copy of a picture and clears pixels under the finger by drawing on that
 * copy with a CLEAR-mode paint. Touch points are mapped from view coordinates to bitmap pixels
 * with FreeCropView.viewToBitmap, so strokes land on the right pixels at any fit scale. setPicture
 * has to run before the first touch, because onTouchEvent draws on the copy's canvas.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a mutable copy of a picture (fit into the view); a finger clears the pixels it passes over.
 */
public class EraseView extends ImageView {
    /**
     * Brush diameter in dp; onTouchEvent converts it to bitmap pixels on each event.
     */
    private static final float BRUSH_DP = 24f;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap erased;
    private Canvas eraseCanvas;
    private float lastX;
    private float lastY;

    public EraseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // CLEAR makes every pixel the paint covers fully transparent, whatever colour the paint
        // has.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /** Shows a mutable copy of the picture; the picture itself is left as it is. */
    public void setPicture(Bitmap picture) {
        erased = picture.copy(Bitmap.Config.ARGB_8888, true);
        eraseCanvas = new Canvas(erased);
        setImageBitmap(erased);
    }

    public Bitmap getErasedBitmap() {
        return erased;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX(), event.getY()};
        // Example: with a density of 2 and a picture shown at half its size, the 24 dp brush is 48
        // screen pixels, and mapRadius makes it 96 bitmap pixels.
        Matrix viewToBitmap = FreeCropView.viewToBitmap(this, erased);
        viewToBitmap.mapPoints(point);
        // the brush keeps its size on screen whatever the picture's size
        erasePaint.setStrokeWidth(viewToBitmap.mapRadius(BRUSH_DP * getResources().getDisplayMetrics().density));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On touch down a filled circle of the brush's diameter is drawn, so a tap without
                // moving still erases a dot. The style then goes back to stroke for the lines that
                // follow.
                erasePaint.setStyle(Paint.Style.FILL);
                eraseCanvas.drawCircle(point[0], point[1], erasePaint.getStrokeWidth() / 2, erasePaint);
                erasePaint.setStyle(Paint.Style.STROKE);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each move or up event draws a line from the previous point. Round caps and joins
                // keep the stroke free of gaps and corners.
                eraseCanvas.drawLine(lastX, lastY, point[0], point[1], erasePaint);
                break;
            default:
                break;
        }
        // The last point is stored in bitmap coordinates, the same space the next line is drawn
        // in.
        lastX = point[0];
        lastY = point[1];
        invalidate();
        // Returning true claims the gesture, so the view keeps receiving the move and up events.
        return true;
    }
}
