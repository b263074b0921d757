/*
 * Drives the text tool of EditingActivity1 and then its save step. addText opens the text dialog,
 * types the text and presses done. touch sends one down, move and up gesture to the sticker
 * container. textOnRow looks for drawn pixels on one row of a bitmap. The single test adds two
 * labels, drags one, deletes the other with its corner handle and saves. It then checks the file,
 * the static result fields and the share screen that was started.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import billion.photoeditor.vehicalphotoeditor.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppUtils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextAndSaveTest {
    /**
     * Kept in a field so the helper methods can reach the activity under test.
     */
    private EditingActivity1 activity;

    /**
     * The first idle lets work posted by setText run before done is pressed. The second lets the
     * new sticker be added.
     */
    private void addText(String text) {
        activity.findViewById(R.id.tv_add_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_text)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.tv_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Event times and meta state are zero, and there is one move, so the drag distance is (toX -
     * x, toY - y). Equal start and end points make a plain tap.
     */
    private static void touch(ViewGroup group, float x, float y, float toX, float toY) {
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, toY, 0));
        group.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * The background is pure blue with a red channel of 0, so any pixel whose red channel is over
     * 120 means something else was drawn on that row.
     */
    private static boolean textOnRow(Bitmap bitmap, int y) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            if (Color.red(bitmap.getPixel(x, y)) > 120) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void addMoveRemoveTextThenSave() {
        // The picture reaches the activity through the static EditingActivity.resultBitmap, so it
        // must be set before the build.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        EditingActivity.resultBitmap = picture;
        activity = Robolectric.buildActivity(EditingActivity1.class).setup().get();

        // Empty text must be refused with a toast and add no sticker, which the count of 2 later
        // confirms.
        addText("");
        assertEquals("Please enter text First", ShadowToast.getTextOfLatestToast());
        addText("Hello");
        // The bitmap made for "Hello" is kept so its size can locate that sticker's corner later.
        Bitmap first = activity.textBitmap;
        addText("World");
        ViewGroup stickers = activity.findViewById(R.id.fl_stickers);
        assertEquals(2, stickers.getChildCount());
        // New stickers start centred, so both labels begin at (cx, cy).
        float cx = stickers.getWidth() / 2f, cy = stickers.getHeight() / 2f;
        // move "World" down, then select "Hello" and press its delete handle (top-left corner)
        touch(stickers, cx, cy, cx, cy + 80);
        // "World" has been moved down, so a tap at the centre now selects "Hello". For a 200x60
        // label, the corner tap below goes to (cx - 100, cy - 30).
        touch(stickers, cx, cy, cx, cy);
        touch(stickers, cx - first.getWidth() / 2f, cy - first.getHeight() / 2f,
                cx - first.getWidth() / 2f, cy - first.getHeight() / 2f);
        assertEquals(1, stickers.getChildCount());
        assertEquals(1, activity.textStickers.size());
        // The remaining child must be the view of the one remaining sticker.
        assertSame(stickers.getChildAt(0), activity.textStickers.get(0).getStickerView());

        activity.findViewById(R.id.tv_save).performClick();
        // Saving must write exactly one file into the app folder, and it must be larger than 1 KB.
        File[] saved = new File(Environment.getExternalStorageDirectory(), AppUtils.appName).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 1024);
        assertEquals(saved[0].getAbsolutePath(), EditingActivity1.savedImagePath);
        Bitmap result = EditingActivity1.savedBitmap;
        // Rows are checked by container coordinates, so this expects the saved picture to line up
        // with the sticker container: text at cy + 80 where "World" moved, and none at cy where
        // "Hello" was removed.
        assertTrue(textOnRow(result, (int) cy + 80));
        assertFalse(textOnRow(result, (int) cy));
        // The bottom-right corner keeps the original blue, so the saved picture still holds the
        // background.
        assertEquals(Color.BLUE, result.getPixel(result.getWidth() - 1, result.getHeight() - 1));
        assertEquals(SaveWithShareActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The activity must report RESULT_OK and then finish.
        assertEquals(EditingActivity1.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
