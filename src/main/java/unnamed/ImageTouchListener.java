/*
 * Lets the user move, pinch-scale and twist a view with touch. One finger drags the view by
 * changing its translation. Two fingers scale it, clamped to 0.2–8, and rotate it relative to the
 * scale and rotation it had when the second finger went down. Every event is first mapped into
 * parent coordinates, and the fields carry the gesture from one event to the next.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class ImageTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 8f;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // the view moves under the fingers, so work in its parent's coordinates
        MotionEvent parentEvent = MotionEvent.obtain(event);
        // Applying the view's matrix and then its left/top offset turns view-local points into
        // parent points; without this, the drag would feed back on itself as the view moves.
        parentEvent.transform(view.getMatrix());
        parentEvent.offsetLocation(view.getLeft(), view.getTop());
        switch (parentEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = parentEvent.getX();
                lastY = parentEvent.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (parentEvent.getPointerCount() == 2) {
                    startDistance = distance(parentEvent);
                    startAngle = angle(parentEvent);
                    // Scale is taken from scaleY as an absolute value, because scaleX is negative
                    // when the view is flipped.
                    startScale = Math.abs(view.getScaleY());
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (parentEvent.getPointerCount() == 1) {
                    // The drag adds the finger's change since lastX/lastY; for example, moving
                    // from (10,10) to (40,30) adds 30 and 20 to the translation.
                    view.setTranslationX(view.getTranslationX() + parentEvent.getX() - lastX);
                    view.setTranslationY(view.getTranslationY() + parentEvent.getY() - lastY);
                    lastX = parentEvent.getX();
                    lastY = parentEvent.getY();
                } else if (startDistance > 0) {
                    // Scale follows the ratio of the current finger gap to the starting gap:
                    // fingers 20 apart spreading to 40 take a starting scale of 1 to 2. The
                    // startDistance > 0 check keeps a zero starting gap out of the division.
                    float scale = startScale * distance(parentEvent) / startDistance;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    // keep a flip (negative scaleX) while scaling
                    view.setScaleX(view.getScaleX() < 0 ? -scale : scale);
                    view.setScaleY(scale);
                    // Rotation adds the turn of the line between the two fingers; a line going
                    // from horizontal (0°) to straight down (90°) adds 90 degrees.
                    view.setRotation(startRotation + angle(parentEvent) - startAngle);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // one finger stays down: drag on from where it is
                int stay = parentEvent.getActionIndex() == 0 ? 1 : 0;
                lastX = parentEvent.getX(stay);
                lastY = parentEvent.getY(stay);
                break;
            default:
                break;
        }
        // The copy came from obtain, so it goes back to the pool; the caller's event is not
        // changed.
        parentEvent.recycle();
        // Returning true claims the gesture, so the later MOVE and UP events keep coming here.
        return true;
    }

    /**
     * Distance between pointers 0 and 1; callers need at least two pointers in the event.
     */
    private static float distance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
