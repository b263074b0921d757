/*
 * The matrix is the only record of where the sticker sits. Drawing maps the bitmap through it, hit
 * tests invert it, and the handle points are recomputed from it on every draw and touch. A new
 * bitmap is centred at once if the view already has a size; otherwise onSizeChanged centres it,
 * and the placed flag keeps later size changes from undoing the user's moves. The owner hears
 * about taps through OperationListener: onRemove from the delete handle, onEdit when the bitmap is
 * touched outside edit mode, and bringToFront on every touch of the bitmap.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import billion.photoeditor.vehicalphotoeditor.R;

/**
 * One sticker over the picture: draws its bitmap through a matrix that the user changes by
 * dragging the bitmap (move) or the bottom-right handle (resize and rotate around the centre).
 * While in edit mode a frame, the delete handle (top-left) and the resize/rotate handle are drawn.
 * The view fills its container, so a touch outside the bitmap is passed on to the views below.
 */
public class StickerView extends View {

    public interface OperationListener {
        void onRemove();

        void onEdit(StickerView stickerView);

        void bringToFront(StickerView stickerView);
    }

    /**
     * The mode is chosen on ACTION_DOWN and decides how MOVE events change the matrix until UP or
     * CANCEL resets it.
     */
    private static final int MODE_NONE = 0, MODE_MOVE = 1, MODE_RESIZE_ROTATE = 2;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private boolean placed = false;
    private boolean inEdit = false;
    private OperationListener operationListener;
    private final Bitmap deleteHandle, resizeHandle;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mode = MODE_NONE;
    /**
     * lastX/lastY hold the previous finger point while moving; lastDistance/lastAngle hold the
     * finger's distance and angle from the bitmap centre while resizing or rotating.
     */
    private float lastX, lastY, lastDistance, lastAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_delete);
        resizeHandle = BitmapFactory.decodeResource(getResources(), R.drawable.sticker_resize_rotate);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(3);
        framePaint.setShadowLayer(2, 0, 0, Color.BLACK);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        if (getWidth() > 0) {
            placeInCentre(getWidth(), getHeight());
        }
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    private void placeInCentre(int width, int height) {
        // This only translates, so the bitmap shows at its own pixel size and any earlier scale or
        // rotation is dropped; for example, a 100x50 bitmap in a 300x200 view lands at (100, 75).
        matrix.setTranslate((width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (bitmap != null && !placed) {
            placeInCentre(w, h);
        }
    }

    // Corners of the bitmap on screen: top-left, top-right, bottom-right, bottom-left, then centre
    private float[] corners() {
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // The values are x,y pairs: p[0..1] is where the delete handle sits, p[4..5] is where the
        // resize handle sits, and p[8..9] is the centre that resizing turns around.
        float[] points = {0, 0, w, 0, w, h, 0, h, w / 2, h / 2};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, null);
        if (inEdit) {
            float[] p = corners();
            // The loop joins each corner to the next one; the modulo 8 links bottom-left back to
            // top-left and keeps the centre pair out of the frame.
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
            }
            // Each handle is centred on its corner by offsetting it by half its own size.
            canvas.drawBitmap(deleteHandle, p[0] - deleteHandle.getWidth() / 2f, p[1] - deleteHandle.getHeight() / 2f, null);
            canvas.drawBitmap(resizeHandle, p[4] - resizeHandle.getWidth() / 2f, p[5] - resizeHandle.getHeight() / 2f, null);
        }
    }

    private boolean onHandle(Bitmap handle, float hx, float hy, float x, float y) {
        // The hit area is an upright box the size of the handle bitmap, centred on the handle
        // point, whatever the sticker's rotation.
        return Math.abs(x - hx) <= handle.getWidth() / 2f && Math.abs(y - hy) <= handle.getHeight() / 2f;
    }

    private boolean onBitmap(float x, float y) {
        // The touch is mapped back into bitmap coordinates through the inverse matrix, so a
        // rotated or scaled sticker is tested against its real outline rather than a bounding box.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth() && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // With no bitmap, the touch is declined so the views below receive it.
            return false;
        }
        float x = event.getX(), y = event.getY();
        // The points are computed before the matrix changes, so a resize step turns around the
        // centre as it stood at the start of this event.
        float[] p = corners();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked before the resize handle and the bitmap, so a touch
                // where they overlap removes the sticker.
                if (inEdit && onHandle(deleteHandle, p[0], p[1], x, y)) {
                    mode = MODE_NONE;
                    if (operationListener != null) {
                        operationListener.onRemove();
                    }
                    return true;
                }
                if (inEdit && onHandle(resizeHandle, p[4], p[5], x, y)) {
                    mode = MODE_RESIZE_ROTATE;
                    // This records the finger's distance and angle from the centre; later moves
                    // scale and rotate by how much these change.
                    lastDistance = (float) Math.hypot(x - p[8], y - p[9]);
                    lastAngle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    return true;
                }
                if (!onBitmap(x, y)) {
                    // Declining the DOWN means no further events of this gesture come to this
                    // view.
                    return false;
                }
                mode = MODE_MOVE;
                lastX = x;
                lastY = y;
                // onEdit is sent only when the sticker is not already in edit mode; this view
                // never sets inEdit itself, which is left to setInEdit.
                if (!inEdit && operationListener != null) {
                    operationListener.onEdit(this);
                }
                // The view raises itself above its siblings in its parent and then tells the
                // listener as well.
                bringToFront();
                if (operationListener != null) {
                    operationListener.bringToFront(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_MOVE) {
                    // postTranslate applies the finger's step after the current transform, so the
                    // step is in screen pixels.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                } else if (mode == MODE_RESIZE_ROTATE) {
                    float distance = (float) Math.hypot(x - p[8], y - p[9]);
                    float angle = (float) Math.toDegrees(Math.atan2(y - p[9], x - p[8]));
                    if (lastDistance > 0 && distance > 0) {
                        // The scale step is the ratio of the distances around the centre; moving
                        // the handle from 50 to 75 pixels out scales by 1.5. A zero distance on
                        // either side skips scaling.
                        matrix.postScale(distance / lastDistance, distance / lastDistance, p[8], p[9]);
                    }
                    // The rotation step is the change of the finger's angle around the centre, so
                    // 0° to 30° turns the sticker 30°. Crossing ±180° gives a step near ±360,
                    // which is the same turn.
                    matrix.postRotate(angle - lastAngle, p[8], p[9]);
                    lastDistance = distance;
                    lastAngle = angle;
                }
                // The view is redrawn after every move event, even in MODE_NONE.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                return true;
        }
        // Other actions, such as extra pointers going down, are consumed without any effect.
        return true;
    }
}
