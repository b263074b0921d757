/*
 * Checks the screen that lists saved pictures, using files written into the app-named folder on
 * external storage. put writes each file, open starts MyCreationActivity and drains the main
 * looper, and click presses one view in the first row of the list. The first test walks the row
 * actions in order: zoom dialog, share chooser with a content URI, and delete with its
 * confirmation. It ends on the empty-folder and missing-folder cases. The second test pins down
 * which files are listed and in what order.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import billion.photoeditor.vehicalphotoeditor.R;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import unnamed.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * Both tests fill this folder and read it back, so it must be the folder the activity scans.
     */
    File dir = new File(Environment.getExternalStorageDirectory(), AppUtils.appName);

    /**
     * A positive size writes that many zero bytes, which gives an exact length but no real image.
     * Zero or less writes a decodable 40x40 picture instead.
     */
    File put(String name, int size) throws IOException {
        // mkdirs returns false when the folder already exists, which is harmless here because only
        // the write below matters.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (size > 0) {
                out.write(new byte[size]);
            } else {
                Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                Random r = new Random(1);
                // The index walks the picture row by row, so i=41 lands on (1,1). OR-ing in
                // 0xFF000000 makes every pixel fully opaque, and the fixed seed makes the bytes
                // the same on every run.
                for (int i = 0; i < 1600; i++) b.setPixel(i % 40, i / 40, r.nextInt() | 0xFF000000);
                // The suffix picks the encoder: "car2.png" gets PNG, and any other name, ".jpg"
                // included, gets JPEG.
                b.compress(name.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        return f;
    }

    /**
     * setup runs create, start and resume, and idle then runs posted work, so the list is filled
     * before any assertion.
     */
    MyCreationActivity open() {
        MyCreationActivity a = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * Only adapter position 0 is pressed, and the tests expect it to show creationPaths.get(0).
     * Idling afterwards lets the dialogs and started activities from the click settle.
     */
    void click(MyCreationActivity a, int id) {
        RecyclerView rv = a.findViewById(R.id.rv_mycreation);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsZoomsSharesAndDeletesSavedPictures() throws Exception {
        // The share URI below is built by FileProvider, so its cached roots must match this test's
        // storage.
        ShareTest.forgetFileProviderRoots();
        put("car1.jpg", 0);
        put("car2.png", 0);
        // Both of these files exist but must stay out of the list: 500 bytes is too small and
        // ".txt" is not a picture. That leaves a count of 2.
        assertTrue(put("tiny.jpg", 500).length() == 500 && put("notes.txt", 2000).exists());
        MyCreationActivity a = open();
        RecyclerView rv = a.findViewById(R.id.rv_mycreation);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.noimage).getVisibility());
        // This is the file in row 0, which every click below acts on.
        File first = new File(MyCreationActivity.creationPaths.get(0));

        click(a, R.id.iv_creation);
        ImageView zoom = ShadowDialog.getLatestDialog().findViewById(R.id.iv_creationzoom);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(zoom.getDrawable());

        click(a, R.id.iv_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected URI is the provider authority, then the external_files root, then the
        // URL-encoded folder name and the file name. A space in the folder name, for example,
        // would appear as %20.
        assertEquals(Uri.parse("content://billion.photoeditor.vehicalphotoeditor.provider/external_files/"
                + Uri.encode(AppUtils.appName) + "/" + first.getName()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Pressing the negative button must cancel, so the file is still on disk.
        click(a, R.id.iv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(first.exists());
        click(a, R.id.iv_delete);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling after the positive button lets the deletion and the list refresh run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(1, rv.getChildCount());
        assertFalse(MyCreationActivity.creationPaths.contains(first.getPath()));

        // Emptying the folder should show the no-image view. Deleting the folder itself, below,
        // must show it too rather than fail.
        for (File f : dir.listFiles()) f.delete();
        assertEquals(View.VISIBLE, open().findViewById(R.id.noimage).getVisibility());
        dir.delete();
        assertEquals(View.VISIBLE, open().findViewById(R.id.noimage).getVisibility());
    }

    @Test
    public void listsPicturesOverOneKilobyteInReverseListingOrder() throws IOException {
        // These three names are the ones the filter should keep.
        List<String> kept = Arrays.asList("a.jpg", "b.png", "c.jpeg");
        put("a.jpg", 1025);
        put("b.png", 2000);
        put("c.jpeg", 2000);
        // At exactly 1024 bytes this file is excluded while a.jpg at 1025 is kept, so the size
        // test is strictly greater than 1024. The ".gif" and ".txt" files fall to the extension
        // check.
        put("d.jpg", 1024);
        put("e.gif", 2000);
        put("f.txt", 2000);
        List<String> expected = new ArrayList<>();
        // Inserting at index 0 reverses the listFiles order, so a listing of [a, b, c] becomes [c,
        // b, a].
        for (File f : dir.listFiles()) if (kept.contains(f.getName())) expected.add(0, f.getPath());
        open();
        assertEquals(expected, MyCreationActivity.creationPaths);
    }
}
