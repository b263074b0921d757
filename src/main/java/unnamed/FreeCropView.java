package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import billion.photoeditor.vehicalphotoeditor.R;

/**
 * Shows a picture (fit into the view) and lets a finger trace a free-hand outline on it;
 * cutOut() returns the picture with everything outside the outline transparent.
 */
public class FreeCropView extends ImageView {
    private final Path outline = new Path();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap picture;

    public FreeCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        linePaint.setColor(getResources().getColor(R.color.crop_line));
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        picture = bitmap;
        outline.reset();
        super.setImageBitmap(bitmap);
    }

    public boolean hasOutline() {
        return !outline.isEmpty();
    }

    public void clearOutline() {
        outline.reset();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                outline.reset();
                outline.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                outline.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                outline.lineTo(event.getX(), event.getY());
                outline.close();
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(outline, linePaint);
    }

    /** The picture at its own size, kept inside the outline and transparent outside it. */
    public Bitmap cutOut() {
        Path bitmapOutline = new Path();
        outline.transform(viewToBitmap(this, picture), bitmapOutline);
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        result.setDensity(picture.getDensity());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawPath(bitmapOutline, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(picture, 0, 0, paint);
        return result;
    }

    /** Maps the view's coordinates to the pixels of the picture that the image view shows. */
    static Matrix viewToBitmap(ImageView view, Bitmap picture) {
        // view -> drawable (the image matrix, after the padding), drawable -> bitmap pixels
        Matrix drawableToView = new Matrix(view.getImageMatrix());
        drawableToView.postTranslate(view.getPaddingLeft(), view.getPaddingTop());
        Matrix viewToBitmap = new Matrix();
        drawableToView.invert(viewToBitmap);
        viewToBitmap.postScale(picture.getWidth() / (float) view.getDrawable().getIntrinsicWidth(),
                picture.getHeight() / (float) view.getDrawable().getIntrinsicHeight());
        return viewToBitmap;
    }
}
