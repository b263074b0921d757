/*
 * Tests the screen shown after saving. It reads the picture and its path from EditingActivity1's
 * static fields and displays both. Each share button either toasts that the app is missing or
 * starts an intent carrying a FileProvider content URI. The picture opens full size in a dialog,
 * and back and home return to EnterActivity. forgetFileProviderRoots is also called from
 * MyCreationActivityTest, and the second test opens the screen with every ad id unset.
 */
package billion.photoeditor.vehicalphotoeditor.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.ImageView;
import android.widget.TextView;

import billion.photoeditor.vehicalphotoeditor.R;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AdsHelper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /** FileProvider keeps its roots in a static cache, while each test has its own storage folder. */
    static void forgetFileProviderRoots() throws ReflectiveOperationException {
        // The field is private, so reflection opens it. Emptying the map makes FileProvider build
        // its roots again from the current storage directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void shareScreenShowsSharesAndLeaves() throws Exception {
        forgetFileProviderRoots();
        // The static fields must be set before the activity is built, because setup runs onCreate,
        // which reads them.
        Bitmap picture = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        File file = new File(Environment.getExternalStorageDirectory(), "p.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(file));
        EditingActivity1.savedBitmap = picture;
        EditingActivity1.savedImagePath = file.getAbsolutePath();
        SaveWithShareActivity activity = Robolectric.buildActivity(SaveWithShareActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        // assertSame requires the very Bitmap object that was set, not an equal copy.
        assertSame(picture, ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.saveimage)).getDrawable()).getBitmap());
        assertTrue(((TextView) activity.findViewById(R.id.filepath)).getText().toString().contains(file.getAbsolutePath()));
        int[] buttons = {R.id.facebook, R.id.instagram, R.id.whatsapp};
        String[] names = {"Facebook", "Instagram", "WhatsApp"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadow.getNextStartedActivity());

        // Installing a package named com.whatsapp makes that one button start its share intent
        // instead of toasting.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        activity.findViewById(R.id.whatsapp).performClick();
        Intent sent = shadow.getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file sits at the root of external storage, so the URI path is just
        // external_files/p.png with no folder segment.
        assertEquals("content://billion.photoeditor.vehicalphotoeditor.provider/external_files/p.png", uri.toString());

        activity.findViewById(R.id.sharemore).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadow.getNextStartedActivity().getAction());

        activity.findViewById(R.id.saveimage).performClick();
        ImageView full = ShadowDialog.getLatestDialog().findViewById(R.id.fullimage);
        assertSame(picture, ((BitmapDrawable) full.getDrawable()).getBitmap());

        // Back and home must both start EnterActivity, and the screen must be finishing
        // afterwards.
        for (int id : new int[]{R.id.back, R.id.home}) {
            activity.findViewById(id).performClick();
            assertEquals(EnterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareScreenAndItsFullImageOpenWithTheAdIdsUnset() throws Exception {
        forgetFileProviderRoots();
        EditingActivity1.savedBitmap = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        EditingActivity1.savedImagePath = new File(Environment.getExternalStorageDirectory(), "p.png").getAbsolutePath();
        // Empty strings and null are both used here, so both unset forms are exercised while the
        // screen and its dialog open.
        AdsHelper.fbNativeId = AdsHelper.fbNativeBannerId = "";
        AdsHelper.admobNativeId = AdsHelper.bannerAdId = null;
        SaveWithShareActivity activity = Robolectric.buildActivity(SaveWithShareActivity.class).setup().get();
        activity.findViewById(R.id.saveimage).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // This puts the two fields that were set to null back to empty strings, the unset value
        // that AdsHelperTest uses.
        AdsHelper.admobNativeId = AdsHelper.bannerAdId = "";
    }
}
