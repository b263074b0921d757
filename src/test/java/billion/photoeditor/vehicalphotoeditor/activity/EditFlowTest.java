/*
 * Drives the pick, free-crop, edit and erase screens under Robolectric with a two-colour picture
 * and checks the pixels that come out. The tests work the screens through clicks, synthetic touch
 * events and the static fields in AppUtils and EditingActivity, and they advance the main looper
 * after each step so posted work runs. Strokes are written in picture coordinates and mapped to
 * view pixels as if the 200x100 picture were fit and centred in the view.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import billion.photoeditor.vehicalphotoeditor.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import unnamed.AppUtils;

import static android.graphics.Color.BLUE;
import static android.graphics.Color.RED;
import static android.graphics.Color.alpha;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditFlowTest {

    // decodes the stream as the framework does (Robolectric's getBitmap gives a blank picture)
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver r, Uri uri) throws IOException {
            // Reading through the content resolver means the stream the test registered for the
            // uri is what gets decoded.
            return BitmapFactory.decodeStream(r.openInputStream(uri));
        }
    }

    // 200x100: red left half, blue right half
    static Bitmap photo() {
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(RED);
        // i runs over 100x100 pixels: x = 100 + i % 100 and y = i / 100 cover columns 100–199 of
        // every row, so i = 250 paints (150, 2).
        for (int i = 0; i < 100 * 100; i++) {
            b.setPixel(100 + i % 100, i / 100, BLUE);
        }
        return b;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T a = Robolectric.buildActivity(type, intent).setup().get();
        // setup() runs create, start and resume; the idle afterwards runs whatever those steps
        // posted.
        idle();
        return a;
    }

    static void idle() {
        // This advances the main looper's clock by 300 ms and runs the main-thread tasks that fall
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void touch(View v, int action, float... xy) {
        // Each pair of numbers becomes one pointer, so (x0, y0, x1, y1) gives two pointers.
        PointerCoords[] c = new PointerCoords[xy.length / 2];
        for (int i = 0; i < c.length; i++) {
            c[i] = new PointerCoords();
            c[i].x = xy[2 * i];
            c[i].y = xy[2 * i + 1];
        }
        // Pointer ids are fixed at 0 and 1, so at most two pointers can be sent. Sending through
        // dispatchTouchEvent lets both the view's touch listeners and its onTouchEvent see the
        // event.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, c.length, new int[] {0, 1}, c, 0, 1, 1, 0, 0, 0, 0));
    }

    // one finger through points of a 200x100 picture fit into the view
    static void stroke(View v, float... xy) {
        // s is the fit-and-centre scale: a 400x400 view gives s = min(2, 4) = 2, so picture point
        // (20, 20) lands at (0 + 40, 100 + 40) = (40, 140).
        float s = Math.min(v.getWidth() / 200f, v.getHeight() / 100f);
        for (int i = 0; i < xy.length; i += 2) {
            // The first pair is sent as DOWN, the last as UP and everything between as MOVE; a
            // single pair is sent as DOWN only.
            touch(v, i == 0 ? ACTION_DOWN : i == xy.length - 2 ? ACTION_UP : ACTION_MOVE,
                    (v.getWidth() - 200 * s) / 2 + xy[i] * s, (v.getHeight() - 100 * s) / 2 + xy[i + 1] * s);
        }
    }

    static Bitmap shown(Activity a, int id) {
        // The casts require the image view to hold a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    @Config(shadows = DecodingMedia.class)
    public void pickAndCropOpensEditorOnCutOut() {
        // The content uri is backed by PNG bytes of the test picture, so the pick result decodes
        // to a real image through DecodingMedia.
        Uri uri = Uri.parse("content://m/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo().compress(Bitmap.CompressFormat.PNG, 100, png);
        EnterActivity home = open(EnterActivity.class, null);
        shadowOf(home.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        click(home, R.id.start);
        IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        // The started intent wraps the pick request in EXTRA_INTENT, the way a chooser does.
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));

        FreeCropActivity crop = open(FreeCropActivity.class, shadowOf(home).getNextStartedActivity());
        // This traces a rectangle from (20,20) to (180,80) in picture coordinates.
        stroke(crop.findViewById(R.id.crop_view), 20, 20, 180, 20, 180, 80, 20, 80);
        click(crop, R.id.tv_crop_done);
        Intent edit = shadowOf(crop).getNextStartedActivity();
        Bitmap cut = shown(open(EditingActivity.class, edit), R.id.iv_cropedImage);
        // Inside the outline the left half stays red; x = 10 lies outside the outline and comes
        // out fully transparent.
        assertEquals(RED, cut.getPixel(50, 50));
        assertEquals(0, alpha(cut.getPixel(10, 50)));

        // When the editor reports OK back to the crop screen, the crop screen also finishes with
        // OK.
        shadowOf(crop).receiveResult(edit, Activity.RESULT_OK, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void cropKeepsInsideOfLastOutlineAtPictureSize() {
        // The picture goes to the crop screen through the static AppUtils.icon rather than an
        // intent; giving it a density lets the test check that the result keeps the picture's
        // 200-pixel width.
        AppUtils.icon = photo();
        AppUtils.icon.setDensity(320);
        FreeCropActivity crop = open(FreeCropActivity.class, null);
        View view = crop.findViewById(R.id.crop_view);
        // The full-frame outline is cleared, so only the second outline, (90,20)–(130,80), decides
        // the cut, as the checks below show.
        stroke(view, 0, 0, 199, 0, 199, 99, 0, 99);
        click(crop, R.id.tv_clear);
        stroke(view, 90, 20, 130, 20, 130, 80, 90, 80);
        click(crop, R.id.tv_crop_done);
        Bitmap cut = AppUtils.icon;
        assertEquals(200, cut.getWidth());
        // (95,50) is red and (125,25) is blue, both inside the outline; the four points just
        // outside each side of it are transparent.
        assertEquals(RED, cut.getPixel(95, 50));
        assertEquals(BLUE, cut.getPixel(125, 25));
        for (int[] p : new int[][] {{85, 50}, {135, 50}, {110, 15}, {110, 85}}) {
            assertEquals(0, alpha(cut.getPixel(p[0], p[1])));
        }
    }

    @Test
    public void editComposesBackgroundVehicleAndLayers() {
        AppUtils.icon = photo();
        EditingActivity.selectedBackgroundPosition = 0;
        EditingActivity ed = open(EditingActivity.class, null);
        ImageView photo = ed.findViewById(R.id.iv_cropedImage);
        ImageView bike = ed.findViewById(R.id.iv_bikeImage);
        RecyclerView bgs = ed.findViewById(R.id.rv_bg);
        click(ed, R.id.ll_bg);
        // Tapping background 4 and then background 2 checks that only the last choice stays
        // marked: row 2 has the mark colour and row 4 has colour 0.
        bgs.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        bgs.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        for (int i : new int[] {2, 4}) {
            ColorDrawable mark = (ColorDrawable) bgs.findViewHolderForAdapterPosition(i).itemView.getBackground();
            assertEquals(i == 2 ? ed.getColor(R.color.edit_mark) : 0, mark.getColor());
        }

        click(ed, R.id.ll_bike);
        ((RecyclerView) ed.findViewById(R.id.rv_bike)).findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        // The same one-finger drag of (30, 20) goes to the vehicle and to the photo; only the
        // vehicle moves, so at this point the photo ignores drags.
        for (View v : new View[] {bike, photo}) {
            touch(v, ACTION_DOWN, 10, 10);
            touch(v, ACTION_MOVE, 40, 30);
        }
        assertEquals(30f, bike.getTranslationX(), 0.01);
        assertEquals(0f, photo.getTranslationX(), 0.01);
        touch(bike, ACTION_DOWN, 10, 10);
        // The second pointer goes down at index 1, 20 pixels to the right of the first, which sets
        // the starting gap to 20 and the starting angle to 0°.
        touch(bike, ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 10, 10, 30, 10);
        // Moving it 40 pixels straight below the first finger doubles the gap and turns the line
        // to 90°, which gives scale 2 and rotation 90.
        touch(bike, ACTION_MOVE, 10, 10, 10, 50);
        assertEquals(2f, bike.getScaleY(), 0.01);
        assertEquals(90f, bike.getRotation(), 0.01);

        click(ed, R.id.ll_flip);
        // Flip negates the vehicle's scaleX and keeps its size, so 2 becomes -2.
        assertEquals(-2f, bike.getScaleX(), 0.01);
        // After the switch, flip and drag act on the photo, which is now flipped and follows a
        // one-finger drag.
        click(ed, R.id.iv_SwitchImage);
        click(ed, R.id.ll_flip);
        touch(photo, ACTION_DOWN, 10, 10);
        touch(photo, ACTION_MOVE, 15, 10);
        assertTrue(photo.getScaleX() < 0);
        assertTrue(photo.getTranslationX() != 0);

        click(ed, R.id.ll_done);
        assertEquals(EditingActivity1.class.getName(), shadowOf(ed).getNextStartedActivity().getComponent().getClassName());
        // The composed picture is read from the static EditingActivity.resultBitmap.
        assertEquals(0xff8e24aa, EditingActivity.resultBitmap.getPixel(1, 1));
    }

    @Test
    public void eraseStrokeShowsInEditorOnDoneOnly() {
        AppUtils.icon = photo();
        AppUtils.icon.setDensity(320);
        EditingActivity ed = open(EditingActivity.class, null);
        // The erase screen runs twice with the same stroke: the first time it is left through
        // back, the second time through done.
        for (int id : new int[] {R.id.tv_erase_back, R.id.tv_erase_done}) {
            click(ed, R.id.ll_eraser);
            IntentForResult req = shadowOf(ed).getNextStartedActivityForResult();
            EraseActivity er = open(EraseActivity.class, req.intent);
            // A horizontal stroke along y = 50 from x = 20 to x = 180.
            stroke(er.findViewById(R.id.erase_view), 20, 50, 180, 50);
            click(er, id);
            // After back, AppUtils.icon is still the same object as EditingActivity.sourceBitmap;
            // after done it is not.
            assertEquals(id == R.id.tv_erase_back, AppUtils.icon == EditingActivity.sourceBitmap);
            shadowOf(ed).receiveResult(req.intent, shadowOf(er).getResultCode(), null);
        }
        // AppUtils.icon still holds red pixels, while the editor's picture carries the erased
        // stroke.
        assertEquals(RED, AppUtils.icon.getPixel(60, 50));
        Bitmap erased = shown(ed, R.id.iv_cropedImage);
        // The erased band covers y = 50 and y = 53 at both ends and the middle of the stroke,
        // while (60, 25) above it and (5, 50) before its start stay red.
        for (int x : new int[] {20, 100, 180}) {
            assertEquals(0, alpha(erased.getPixel(x, 50)));
            assertEquals(0, alpha(erased.getPixel(x, 53)));
        }
        assertEquals(RED, erased.getPixel(60, 25));
        assertEquals(RED, erased.getPixel(5, 50));
    }
}
